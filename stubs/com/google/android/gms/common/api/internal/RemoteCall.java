// Stand-in for com.google.android.gms.common.api.internal.RemoteCall (Google Play services, not
// served by Maven Central): only the member the app's merged classes implement.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

/** A call run against a bound client, completing the task source it is given. */
public interface RemoteCall {
    void accept(Api.Client client, Object source);
}
