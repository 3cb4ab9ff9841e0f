/*
 * Functional interface, so the tests can pass a lambda or ads::add as the callback.
 */
package ads;

/**
 * Receives the ad that a load gives.
 */
public interface AdLoadCallback {
    void onAdLoaded(AdLoader ad);
}
