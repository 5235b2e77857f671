/*
 * Starts a coroutine, or resumes an existing continuation, through its interceptor in a
 * cancellable way, with Unit as the first resume value. If creating or first resuming throws, the
 * failure is reported to a completion continuation and then rethrown to the caller.
 */
package obvitra;

import coroutines.Continuation;

import dispatch.CancellableResumeKt;

import functions.Function1;
import functions.Function2;

import intrinsics.IntrinsicsKt;

import runtime.Result;
import runtime.ResultKt;
import runtime.Unit;

public final class CoroutinesKt {

   // Resumes the continuation with the failure, then rethrows the failure to the caller.
   public static final void resumeWithException(Continuation<?> receiver, Throwable ex) {
      Result.Companion companion = Result.Companion;
      receiver.resumeWith(Result.constructorImpl(ResultKt.createFailure(ex)));
      // The throw keyword lets the compiler treat this line as ending the method, although rethrow
      // itself never returns normally.
      throw CoroutinesKt.<RuntimeException>rethrow(ex);
   }

   public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
         Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
      try {
         // Builds the coroutine from block, receiver and completion, then wraps it with the
         // context's interceptor so the first resume goes through it.
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
         Result.Companion companion = Result.Companion;
         // Resuming with Unit starts the body; onCancellation, which may be null, is passed on for
         // the cancelled case.
         CancellableResumeKt.resumeCancellableWith(intercepted, Result.constructorImpl(Unit.INSTANCE), onCancellation);
      } catch (Throwable e) {
         // Failures go to the completion continuation that was handed in, not to the coroutine
         // built above.
         resumeWithException(completion, e);
      }
   }

   /**
    * Unlike startCoroutineCancellable, the continuation already exists, and failures are reported
    * to a separate fatalCompletion.
    */
   public static final void startContinuationCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         CancellableResumeKt.resumeCancellableWith$default(intercepted, Result.constructorImpl(Unit.INSTANCE), null, 2, null);
      } catch (Throwable e) {
         resumeWithException(fatalCompletion, e);
      }
   }

   public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
      // The bit of value 4 in mask makes onCancellation null; for example, mask 4 passes null even
      // when a handler is given, and other bits have no effect.
      startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
