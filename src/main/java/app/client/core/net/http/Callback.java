package app.client.core.net.http;

import app.user.api.net.ResultCallback;

/**
 * The app's response callback: the same contract as the user module's ResultCallback.
 */
public interface Callback<T> extends ResultCallback<T> {
}
