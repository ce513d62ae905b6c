/*
 * initViews runs its steps in a fixed order: base setup, then presenter, then StateView. This way
 * the retry listener and the first state can use both.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.utils.base.BaseFragment;
import com.jalrorio.radar.forecast.news.news.view.StateView;

/**
 * Fragment with a presenter and a StateView over its content. Once its views exist
 * it sets the retry listener and shows its first state, which starts the loading.
 */
public abstract class BaseMvpFragment<T> extends BaseFragment {

    public T presenter;
    public StateView stateView;

    public abstract T createPresenter();

    public abstract void setRetryListener();

    public abstract void showState();

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = createPresenter();
        // rootView must be a ViewGroup for the StateView to be placed in it.
        stateView = StateView.inject((ViewGroup) rootView);
        setRetryListener();
        showState();
    }
}
