/*
 * Every call builds a new AmberCardView carrying the given name.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;

/**
 * Makes the extra cards of the current-detail screen by name. No card of this build is made this
 * way, so every name gives an empty card that stays hidden.
 */
public class CardViewFactory {

    public static View createCard(Context context, String name) {
        AmberCardView card = new AmberCardView(context, name);
        // GONE rather than INVISIBLE, so the card takes no space in its parent.
        card.setVisibility(View.GONE);
        return card;
    }
}
