/*
 * A listener for a task's lifecycle: start, cancel, error and completion.
 */
package unnamed;

public interface TaskCallback {

    void onStart();

    void onCancel();

    void onError();

    void onComplete();

}
