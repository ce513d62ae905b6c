package unnamed;

import android.content.Context;
import android.os.Build;

public class TokenFetchPresenter extends BasePresenter<TokenView> {
    public TokenFetchPresenter(TokenView view, Context context) {
        super(view, context);
    }

    public void fetchToken() {
        // Both trailing arguments are the same Android id.
        subscribe(TokenApiClient.getInstance(context).getService()
                        .getToken(DeviceIdProvider.getDeviceId(context), Signatures.get(),
                                "16.6.0.50031", Build.MODEL, DeviceIdProvider.getAndroidId(context), DeviceIdProvider.getAndroidId(context)),
                new ResultObserver<TokenResponse>() {
                    @Override public void onSubscribe(Subscription s) {
                    }

                    @Override public void onNext(TokenResponse response) {
                        // Nothing is stored and the view is not notified when the response or its
                        // data is null.
                        if (response != null && response.data != null) {
                            WeatherPrefs.setToken(response.data.token);
                            // A null expiresIn throws here, after the token has already been
                            // saved.
                            WeatherPrefs.setExpiresIn(response.data.expiresIn.intValue());
                            WeatherPrefs.setLastTokenTime(System.currentTimeMillis());
                            if (view != null) {
                                view.onTokenReady();
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Errors only notify the view; stored token values are left as they were.
                        view.showError();
                    }

                    @Override public void onComplete() {
                    }
                });
    }
}
