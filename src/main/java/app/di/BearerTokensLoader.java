/*
 * A suspend lambda with no parameters that builds Ktor bearer tokens from the values currently
 * held in AuthFlows. invoke makes a fresh instance through create and runs invokeSuspend at once
 * with Unit. The body never suspends, so its result is returned directly. It yields null when
 * there is no usable access token.
 */
package app.di;

import io.ktor.client.plugins.auth.providers.BearerTokens;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import app.token.AuthFlows;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util.StringUtils;

public final class BearerTokensLoader extends SuspendLambda implements Function1<Object, Object> {
   @Override
   public final Continuation create(Continuation completion) {
      return new BearerTokensLoader(1, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((BearerTokensLoader)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableStateFlow authState = AuthFlows.authState;
      String accessToken = (String)AuthFlows.accessToken.getValue();
      String refreshToken = (String)AuthFlows.refreshToken.getValue();
      // The access token must be non-null and not blank, since XOR with true negates isBlank;
      // otherwise null is returned. A missing refresh token becomes an empty string, so access
      // "abc" with refresh null gives BearerTokens("abc", "").
      if (accessToken != null && StringUtils.isBlank(accessToken) ^ true) {
         String refresh;
         if (refreshToken == null) {
            refresh = "";
         } else {
            refresh = refreshToken;
         }

         return new BearerTokens(accessToken, refresh);
      } else {
         return null;
      }
   }

   public BearerTokensLoader(int arity, Continuation completion) {
      super(arity, completion);
   }
}
