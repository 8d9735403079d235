/*
 * Immutable key made of an Api, its options and a name; SignInCallbacks uses it to look up a
 * ConnectionClient in the manager's clients map, and equality and hash both cover exactly those
 * three fields.
 */
package api.connection;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

import gms.api.Api;

public final class ApiKey<O extends Api.ApiOptions> {
    public final int hash;
    public final String apiName;
    public final Api api;
    public final Api.ApiOptions options;

    public ApiKey(Api api, Api.ApiOptions o, String str) {
        this.api = api;
        this.options = o;
        this.apiName = str;
        // The hash is computed once because the fields are final, and keys that are equal hold
        // equal fields, so they always return the same hash.
        this.hash = Arrays.hashCode(new Object[]{api, o, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        // Null fields are allowed; Objects.equal compares each field pair.
        return Objects.equal(this.api, apiKey.api) && Objects.equal(this.options, apiKey.options) && Objects.equal(this.apiName, apiKey.apiName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
