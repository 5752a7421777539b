/*
 * Implements the AGConnectAuth operations of registration, credential and third-party sign-in,
 * anonymous sign-in, password reset, deletion and sign-out by posting request objects through an
 * AuthBackend and turning each response into a Task. Each asynchronous path creates a
 * TaskCompletionSource and attaches success and failure listeners to the backend task on the
 * immediate executor. It then completes the source with a result, or with an AGCAuthException
 * built from a rejected response or the transport exception. The signed-in user is held in
 * StoredUser: getCurrentUser reads it, and the sign-in, registration, reset, deletion and sign-out
 * paths write back to it. Bad input fails the returned task rather than throwing, except null
 * arguments and unsupported credential types, which throw IllegalArgumentException.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.provider.AccountCredential;
import com.huawei.agconnect.auth.internal.provider.OAuth2Credential;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.RegisterUserRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInAnonymousRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.RegisterUserResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInAnonymousResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.storage.ListenerManager;
import com.huawei.agconnect.auth.internal.storage.StoredCollectAAID;
import com.huawei.agconnect.auth.internal.storage.StoredUser;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.auth.internal.utils.Utils;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * All state sits in the final fields assigned by the constructor.
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {
    /**
     * Source of the identifier and of the configuration passed to every sign-in, registration and
     * provider login request.
     */
    private final AGConnectInstance agConnectInstance;

    /**
     * Every server call goes through this object; its tasks fail on transport errors and succeed
     * with a response object that may still report rejection.
     */
    private final AuthBackend authBackend;

    /**
     * Shared user state; getCurrentUser returns storedUser.a(), so every "is someone signed in"
     * check in this class reads from here.
     */
    private final StoredUser storedUser;

    /**
     * Both requestVerifyCode overloads delegate here.
     */
    private final VerifyCodeResultImpl verifyCodeResult;

    /**
     * The three collaborators are built from the same AGConnectInstance, so storage, backend calls
     * and verify-code requests all work against one instance.
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance agConnectInstance) {
        this.agConnectInstance = agConnectInstance;
        storedUser = new StoredUser(agConnectInstance);
        authBackend = new AuthBackend(agConnectInstance);
        verifyCodeResult = new VerifyCodeResultImpl(agConnectInstance);
    }

    /**
     * Fails at once with code 2 and sends nothing when getCurrentUser would return null. Otherwise
     * it posts a delete request, and on a successful response completes the task and then passes
     * null with SIGNED_OUT to storedUser.
     */
    private Task<Void> deleteRemoteUser() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (storedUser.a() != null) {
            DeleteUserRequest deleteUserRequest = new DeleteUserRequest();
            // The token is read from the user object's a() accessor and set as the request's
            // access token.
            deleteUserRequest.setAccessToken(storedUser.a().a());
            Task<DeleteUserResponse> task = authBackend.post(deleteUserRequest, DeleteUserResponse.class);
            task.addOnSuccessListener(TaskExecutors.immediate(),
                    new OnSuccessListener<DeleteUserResponse>() {
                        @Override
                        public void onSuccess(DeleteUserResponse response) {
                            // A server-side rejection arrives here as a normal response, so
                            // isSuccess separates it from transport failures, which reach
                            // onFailure instead.
                            if (response.isSuccess()) {
                                source.setResult(null);
                                storedUser.a(null, TokenSnapshot.State.SIGNED_OUT);
                            } else {
                                AGCAuthException e = new AGCAuthException(response);
                                source.setException(e);
                            }
                        }
                    })
                    .addOnFailureListener(TaskExecutors.immediate(),
                            new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            source.setException(e);
                        }
                    });
        } else {
            // The failure message is looked up from the same code that goes into the exception, so
            // the two always match.
            String msg = AGCAuthException.getMsgByCode(2);
            source.setException(new AGCAuthException(msg, 2));
        }
        return source.getTask();
    }

    /**
     * Shared by both resetPassword overloads; provider is 12 from the email overload and 11 from
     * the phone overload, and the task completes with null on success.
     */
    private Task<Void> sendResetPassword(String account, String password, String verifyCode, int provider) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The request constructor takes the verify code before the password, the reverse of this
        // method's parameter order.
        ResetPasswordRequest request = new ResetPasswordRequest(account, verifyCode, password, provider);
        Task<UpdateResponse> task = authBackend.post(request, UpdateResponse.class);
        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse response) {
                if (response.isSuccess()) {
                    // After a successful reset, a signed-in user whose getPasswordSetted is 0 is
                    // changed through b(true) and handed back to storedUser; the cast relies on
                    // getCurrentUser returning an AGConnectDefaultUser.
                    if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                        AGConnectDefaultUser currentUser = (AGConnectDefaultUser) getCurrentUser();
                        currentUser.b(true);
                        storedUser.a(currentUser);
                    }
                    source.setResult(null);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * Each supported credential type writes its own fields into a SignInRequest before it is
     * posted; OAuth2 credentials also set the auto-create flag to 1 or 0 from a().
     */
    private void performCredentialSignIn(final AGConnectAuthCredential credential,
                                         final TaskCompletionSource<SignInResult> source) {
        SignInBaseRequest request = new SignInRequest(agConnectInstance);
        if (credential instanceof OAuth2Credential) {
            OAuth2Credential oAuth2Credential = (OAuth2Credential) credential;
            oAuth2Credential.a(request);
            request.setAutoCreateUser(oAuth2Credential.a() ? 1 : 0);
        } else if (credential instanceof AccountCredential) {
            ((AccountCredential) credential).a(request);
        } else {
            // Thrown synchronously, so an unsupported credential type escapes signIn as an
            // exception instead of failing the returned task.
            throw new IllegalArgumentException("credential type error");
        }

        Task<SignInResponse> task = authBackend.post(request, SignInResponse.class);
        task.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<SignInResponse>() {
            @Override
            public void onSuccess(SignInResponse signInResponse) {
                if (signInResponse.isSuccess()) {
                    // The user is built from the response together with the credential; the result
                    // wraps getCurrentUser() read after storing, not the local object.
                    AGConnectDefaultUser agConnectDefaultUser = AGConnectDefaultUser.a(signInResponse, credential);
                    storedUser.a(agConnectDefaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl signInResult = new SignInResultImpl(getCurrentUser());
                    source.setResult(signInResult);
                } else {
                    AGCAuthException e = new AGCAuthException(signInResponse);
                    source.setException(e);
                }
            }
        })
                .addOnFailureListener(TaskExecutors.immediate(),
                        new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
    }

    /**
     * The anonymous request uses provider 0 and the AAID as its token, so the call depends on
     * AAID.INSTANCE.getId() at the moment of sign-in.
     */
    private void performAnonymousSignIn(final TaskCompletionSource<SignInResult> source) {
        SignInBaseRequest baseRequest = new SignInAnonymousRequest(agConnectInstance);
        baseRequest.setProvider(0);
        baseRequest.setToken(AAID.INSTANCE.getId());
        Task<SignInAnonymousResponse> task = authBackend.post(baseRequest, SignInAnonymousResponse.class);
        task.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<SignInAnonymousResponse>() {
            @Override
            public void onSuccess(SignInAnonymousResponse response) {
                if (response.isSuccess()) {
                    // Uid and both tokens come only from this response; nothing from a previous
                    // session is carried over.
                    AGConnectDefaultUser agConnectDefaultUser = new AGConnectDefaultUser.Builder().a(true)
                            .c(response.getUid()).a(response.getAccessToken()).b(response.getRefreshToken())
                            .a(0).a();
                    // Stored as SIGNED_IN before the task completes, so callers see getCurrentUser
                    // non-null once the task succeeds.
                    storedUser.a(agConnectDefaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl signInResult = new SignInResultImpl(getCurrentUser());
                    source.setResult(signInResult);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        }).addOnFailureListener(TaskExecutors.immediate(),
                new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    /**
     * Posts the current access and refresh tokens with no listeners, so the outcome is ignored and
     * signOut never waits for it. It reads the tokens from storedUser, so it must run before the
     * local user is cleared.
     */
    private void sendSignOutRequest() {
        if (storedUser.a() != null) {
            SignOutRequest request = new SignOutRequest();
            request.setBodyAccessToken(storedUser.a().a());
            request.setRefreshToken(storedUser.a().b());
            authBackend.post(request, SignOutResponse.class);
        }
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        // Registration is delegated to the object ListenerManager.a() returns; removeTokenListener
        // uses the same object.
        ListenerManager.a().a(listener);
    }

    /**
     * Gives other code the same StoredUser this class reads and writes, rather than a separate
     * store.
     */
    public StoredUser getStoredUser() {
        return storedUser;
    }

    /**
     * A null emailUser throws. A non-zero code from verifyEmailUser(false) fails the task with
     * that code and its message, and no request is sent. The request is built with the email and a
     * null phone.
     */
    @Override
    public Task<SignInResult> createUser(EmailUser emailUser) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }
        int error = emailUser.verifyEmailUser(false);
        if (error != 0) {
            String msg = AGCAuthException.getMsgByCode(error);
            source.setException(new AGCAuthException(msg, error));
            return source.getTask();
        }
        final RegisterUserRequest request = new RegisterUserRequest(agConnectInstance, emailUser.getEmail(),
                null, emailUser.getPassword(), emailUser.getVerifyCode());
        Task<RegisterUserResponse> task = authBackend.post(request, RegisterUserResponse.class);
        task.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<RegisterUserResponse>() {
            @Override
            public void onSuccess(RegisterUserResponse registerUserResponse) {
                if (registerUserResponse.isSuccess()) {
                    // On success the user is assembled from the response and the submitted email,
                    // with 12, the value the email reset path also uses. It is stored as
                    // SIGNED_IN, so registration also signs the user in.
                    AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                            .a(registerUserResponse.getUserInfo())
                            .a(emailUser.getEmail())
                            .a(registerUserResponse.getAccessToken())
                            .b(registerUserResponse.getRefreshToken())
                            .a(12)
                            .a(registerUserResponse.getProviders())
                            .a();
                    storedUser.a(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl signInResult = new SignInResultImpl(getCurrentUser());
                    source.setResult(signInResult);
                } else {
                    // A rejected registration leaves storedUser untouched; only the task fails.
                    AGCAuthException e = new AGCAuthException(registerUserResponse);
                    source.setException(e);
                }
            }
        })
                .addOnFailureListener(TaskExecutors.immediate(),
                        new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    /**
     * Same flow as the email overload, with verifyPhoneUser(false) for validation and the phone in
     * place of the email, which is sent as null.
     */
    @Override
    public Task<SignInResult> createUser(PhoneUser phoneUser) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (phoneUser == null) {
            throw new IllegalArgumentException("phoneUser null");
        }
        int error = phoneUser.verifyPhoneUser(false);
        if (error != 0) {
            String msg = AGCAuthException.getMsgByCode(error);
            source.setException(new AGCAuthException(msg, error));
            return source.getTask();
        }

        // Kept in a final local so the success callback can use it when building the user.
        final String phone = phoneUser.getPhone();
        RegisterUserRequest request = new RegisterUserRequest(agConnectInstance, null, phone,
                phoneUser.getPassword(), phoneUser.getVerifyCode());
        Task<RegisterUserResponse> task = authBackend.post(request, RegisterUserResponse.class);
        task.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<RegisterUserResponse>() {
            @Override
            public void onSuccess(RegisterUserResponse registerUserResponse) {
                if (registerUserResponse.isSuccess()) {
                    // Built with the phone through b(...) and with 11, the value the phone reset
                    // path also uses, then stored as SIGNED_IN.
                    AGConnectDefaultUser user = new AGConnectDefaultUser.Builder()
                            .a(registerUserResponse.getUserInfo())
                            .b(phone)
                            .a(registerUserResponse.getAccessToken())
                            .b(registerUserResponse.getRefreshToken())
                            .a(11)
                            .a(registerUserResponse.getProviders())
                            .a();
                    storedUser.a(user, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl signInResult = new SignInResultImpl(getCurrentUser());
                    source.setResult(signInResult);
                } else {
                    AGCAuthException e = new AGCAuthException(registerUserResponse);
                    source.setException(e);
                }
            }
        })
                .addOnFailureListener(TaskExecutors.immediate(),
                        new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        return source.getTask();
    }

    @Override
    public Task<Void> deleteUser() {
        // Everything, including the no-user failure with code 2, is handled in deleteRemoteUser.
        return deleteRemoteUser();
    }

    @Override
    public AGConnectUser getCurrentUser() {
        // Read on each call with nothing cached here; null means nobody is signed in, which
        // signIn, signInAnonymously and signOut branch on.
        return this.storedUser.a();
    }

    @Override
    public String getIdentifier() {
        return agConnectInstance.getIdentifier();
    }

    @Override
    public List<Integer> getSupportedAuthList() {
        // Collects providerId from each registered AuthApi component; names whose object lookup
        // returns null are skipped, and the list is empty when none are registered.
        List<String> names = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> list = new ArrayList<>();
        for (String name : names) {
            AuthApi auth = AGConnectApi.getInstance().getObject(AuthApi.class, name);
            if (auth != null) {
                list.add(auth.providerId());
            }
        }
        return list;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        // Reads the flag that setAutoCollectionAAID writes through the same StoredCollectAAID.a()
        // object.
        return StoredCollectAAID.a().b();
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        ListenerManager.a().b(listener);
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String phoneNumber, VerifyCodeSettings settings) {
        // This overload passes only the number; the one below adds a nation code and calls b
        // instead of a.
        return verifyCodeResult.a(phoneNumber, settings);
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String nationCode, String phoneNumber,
                                                    VerifyCodeSettings settings) {
        return verifyCodeResult.b(nationCode, phoneNumber, settings);

    }

    /**
     * Checks email, then password, then code; the first empty one fails the task with its own code
     * and no request is sent. TextUtils.isEmpty treats null and "" alike.
     */
    @Override
    public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(email)) {
            source.setException(new AGCAuthException("email can not be null or empty", 203817223));
            return source.getTask();
        }

        if (TextUtils.isEmpty(newPassword)) {
            source.setException(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.getTask();
        }

        if (TextUtils.isEmpty(verifyCode)) {
            // The email path reports an empty code as 6; the phone overload uses 7 for the same
            // case.
            source.setException(new AGCAuthException("verify code can not be null or empty", 6));
            return source.getTask();
        }

        return sendResetPassword(email, newPassword, verifyCode, 12);
    }

    @Override
    public Task<Void> resetPassword(String nationCode, String phoneNumber,
                                    String newPassword, String verifyCode) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The nation code and number are joined by Utils.a before any check; only the password and
        // code are checked here, and the joined account goes to the server as built.
        String combineAccount = Utils.a(nationCode, phoneNumber);
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.getTask();
        }

        if (TextUtils.isEmpty(verifyCode)) {
            source.setException(new AGCAuthException("verify code can not be null or empty", 7));
            return source.getTask();
        }

        return sendResetPassword(combineAccount, newPassword, verifyCode, 11);
    }

    @Override
    public void setAutoCollectionAAID(boolean isAutoCollect) {
        StoredCollectAAID.a().a(isAutoCollect);
    }

    /**
     * Utils.a maps loginMode to an AuthApi, and null fails the task with 101. Otherwise the
     * listener bridges the provider callbacks: cancel fails with 100, failure passes the exception
     * on, and success exchanges the credential via signIn(credential).
     */
    @Override
    public Task<SignInResult> signIn(Activity activity, int loginMode) {
        final TaskCompletionSource<SignInResult> loginSource = new TaskCompletionSource<>();
        AuthApi api = Utils.a(loginMode);
        if (api == null) {
            loginSource.setException(new AGCAuthException("this login mode not supported", 101));
        } else {
            AuthLoginListener loginListener = new AuthLoginListener() {
                @Override
                public void loginCancel() {
                    AGCAuthException e = new AGCAuthException("login cancel by user", 100);
                    loginSource.setException(e);
                }

                @Override
                public void loginFailure(Exception e) {
                    loginSource.setException(e);
                }

                @Override
                public void loginSuccess(AGConnectAuthCredential credential) {
                    // Signing out first leaves no current user, so the credential sign-in below
                    // cannot fail with code 5 for an existing session.
                    if (getCurrentUser() != null) {
                        signOut();
                    }
                    // The outer task mirrors the inner one, forwarding either its result or its
                    // exception unchanged.
                    AGConnectAuthImpl.this.signIn(credential).addOnCompleteListener(
                            new OnCompleteListener<SignInResult>() {
                        @Override
                        public void onComplete(Task<SignInResult> task) {
                            if (task.isSuccessful()) {
                                loginSource.setResult(task.getResult());
                            } else {
                                loginSource.setException(task.getException());
                            }
                        }
                    });
                }
            };
            // loginSource completes only when the provider calls one of the listener methods.
            api.login(activity, agConnectInstance, loginListener);
        }
        return loginSource.getTask();
    }

    /**
     * Null throws. A current user that is not anonymous fails the task with code 5, while no user
     * or an anonymous user lets the sign-in proceed; for example, an anonymous session followed by
     * a credential sign-in posts the request.
     */
    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

        if (getCurrentUser() == null || getCurrentUser().isAnonymous()) {
            performCredentialSignIn(credential, source);
        } else {
            source.setException(
                    new AGCAuthException("already sign in a user", 5));
        }
        return source.getTask();
    }

    /**
     * An existing anonymous session is returned as is with no network call; a non-anonymous user
     * fails with code 5; only when no user exists is a new anonymous request sent.
     */
    @Override
    public Task<SignInResult> signInAnonymously() {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                source.setResult(new SignInResultImpl(getCurrentUser()));
            } else {
                source.setException(new AGCAuthException("already sign in a user", 5));
            }
        } else {
            performAnonymousSignIn(source);
        }
        return source.getTask();
    }

    /**
     * The sign-out request and the SIGNED_OUT update happen only when a user exists, in that order
     * so the tokens can still be read.
     */
    @Override
    public void signOut() {
        if (getCurrentUser() != null) {
            sendSignOutRequest();
            storedUser.a(null, TokenSnapshot.State.SIGNED_OUT);
        }
        // Provider logout runs for every registered AuthApi whether or not anyone was signed in;
        // null lookups are skipped.
        List<String> authList = AGConnectApi.getInstance().getComponents(AuthApi.class);
        for (String authApi : authList) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, authApi);
            if (api != null) {
                api.logout();
            }
        }
    }
}
