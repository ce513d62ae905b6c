/*
 * onCreate passes the intent's extras to initActivity. The subclass builds its view and hands it
 * to setPopView, which sizes and places the window from getWindowGravity and
 * getWindowLayoutParams. close finishes the activity and then runs the onClose hook.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the popup windows: an activity whose window takes the gravity and size its subclass
 * gives, opened with the intent's extras.
 */
public abstract class BasePopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // An empty Bundle replaces missing extras, so initActivity never receives null.
        initActivity(extras != null ? extras : new Bundle());
    }

    public void initActivity(Bundle bundle) {
    }

    public abstract int getWindowGravity();

    public abstract ViewGroup.MarginLayoutParams getWindowLayoutParams();

    /**
     * 0 is the usual place below the top margin; 1 sits at the very top.
     */
    public int getPopPosition() {
        return 0;
    }

    public void setPopView(View view) {
        setContentView(view);
        ViewGroup.MarginLayoutParams params = getWindowLayoutParams();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = getWindowGravity();
        attributes.width = params.width;
        attributes.height = params.height;
        // Only the width, height and top margin are copied; other margins are ignored. The
        // window's y offset is measured from the edge named by the gravity.
        attributes.y = params.topMargin;
        getWindow().setAttributes(attributes);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void onClose() {
    }

    public void close() {
        finish();
        onClose();
    }
}
