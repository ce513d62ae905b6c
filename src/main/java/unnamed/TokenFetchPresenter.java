/*
 * Requests an access token through the service from TokenApiClient, sending the device id,
 * signatures, a fixed version string, the device model and the Android id in two places. A
 * response carrying data has its token, expiry and the current time saved to WeatherPrefs before
 * the view hears of success. A response without data and any error report failure instead.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class TokenFetchPresenter extends BasePresenter<TokenFetchCallback> {
    public TokenFetchPresenter(TokenFetchCallback view, Context context) {
        super(view, context);
    }

    public void fetchToken() {
        subscribe(TokenApiClient.getInstance(context).getService()
                        .getToken(DeviceIdProvider.getDeviceId(context), Signatures.get(),
                                "16.6.0.50031", Build.MODEL, DeviceIdProvider.getAndroidId(context), DeviceIdProvider.getAndroidId(context)),
                new ResultObserver<TokenResponse>() {
                    @Override public void onSubscribe(Subscription s) {
                    }

                    @Override public void onNext(TokenResponse response) {
                        // Nothing is stored when the response or its data is null, and the view hears
                        // of a failure.
                        if (response != null && response.data != null) {
                            WeatherPrefs.setToken(response.data.token);
                            // intValue() needs expiresIn to be non-null, and the token is already
                            // stored by the time this line runs.
                            WeatherPrefs.setExpiresIn(response.data.expiresIn.intValue());
                            // Records, in epoch milliseconds, when the token was saved.
                            WeatherPrefs.setLastTokenTime(System.currentTimeMillis());
                            if (view != null) {
                                view.onTokenFetched();
                            }
                        } else if (view != null) {
                            view.onTokenFetchFailed();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        // Any error from the call is reported to the view as a failed fetch.
                        view.onTokenFetchFailed();
                    }

                    @Override public void onComplete() {
                    }
                });
    }
}
