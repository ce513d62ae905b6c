/*
 * Shows the current city's display name in the weather tab's toolbar. It fills the name once on
 * setup and again whenever loadData is called.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

/** Top bar of the weather tab: the name of the current city. */
public class WeatherToolbarFragment extends BaseScreenFragment {

    public TextView cityNameText;

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_toolbar_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        cityNameText = rootView.findViewById(R.id.toolbar_city_name);
        loadData();
    }

    @Override
    public void loadData() {
        CityData city = new CityStore().getCurrentCity();
        // This skips when loadData runs before initViews has found the view, or when no city is
        // current.
        if (cityNameText != null && city != null) {
            cityNameText.setText(city.getShownAddressName());
        }
    }
}
