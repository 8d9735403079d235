/*
 * Describes one service API by a name and the builder that makes its clients, generic over the
 * options type the API accepts. A builder turns context, looper, client settings, options and the
 * two legacy callbacks into a Client. The Client interface covers connecting, disconnecting,
 * status checks, scopes, account access and feature requirements. ApiOptions groups the option
 * shapes: options that carry an Account, options that carry a signed-in Google account, and a
 * shared empty NoOptions.
 */
package gms.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {

    public static abstract class BaseClientBuilder<T, O> {
    }

    public static abstract class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {

        @Deprecated
        public T buildLegacyClient(Context context, Looper looper, ClientSettings settings, O options, ClientCompat.LegacyConnectionCallbacks callbacks, ClientCompat.LegacyConnectionFailedListener failedListener) {
            // The legacy entry point passes its arguments unchanged to buildClient and casts the
            // result to the builder's client type; the cast is unchecked, so a wrong type surfaces
            // only where the caller uses it.
            return (T) buildClient(context, looper, settings, options, callbacks, failedListener);
        }

        public Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ClientCompat.LegacyConnectionCallbacks callbacks, ClientCompat.LegacyConnectionFailedListener failedListener) {
            // The default throws, so a concrete builder must override buildClient for either entry
            // point to work.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static class ClientKeyBase<C> {
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }

    public interface Client {
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        void getRemoteService(IAccountAccessor remote, Set<Scope> scopes);

        Set<Scope> getRequiredScopes();

        String getEndpointPackageName();

        boolean requiresGooglePlayServices();

        boolean requiresSignIn();

        void setAccountAccessor(AccountAccessor accountAccessor);

        String getServiceDescriptor();

        int getMinApkVersion();

        Feature[] getRequiredFeatures();

        void setAttributionTag(String str);
    }

    public interface ApiOptions {
        public interface HasAccountOptions extends ApiOptions {
           Account getAccount();
        }

        public interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        /**
         * Interface fields are implicitly public static final, so every caller shares this one
         * instance; the int argument of its constructor is ignored.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);
    }

    public final String name;
    public final AbstractClientBuilder clientBuilder;

    /**
     * The client key ties the builder's client type to the key's type at compile time; only the
     * name and builder are stored.
     */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }
}
