/*
 * Static argument checks that throw with a readable message on bad input, plus a shared identity
 * function that can be used as an RxJava Function.
 */
package app.util4;

import io.reactivex.functions.Function;

public final class Preconditions {
   public static final Preconditions.IdentityFunction identityFunction = new Preconditions.IdentityFunction();

   /**
    * Null-safe equality: the same reference, or both null, gives true. Otherwise it delegates to
    * first.equals, so areEqual(null, x) with a non-null x is false.
    */
   public static boolean areEqual(Object first, Object second) {
      if (first != second) {
         return first == null ? false : first.equals(second);
      } else {
         return true;
      }
   }

   public static void checkNotNull(Object value, String message) {
      if (value != null) {
         return;
      } else {
         throw new NullPointerException(message);
      }
   }

   /**
    * Zero counts as invalid. For example, checkPositive(0, "count") throws "count > 0 required but
    * it was 0".
    */
   public static void checkPositive(int value, String name) {
      StringBuilder message;
      if (value <= 0) {
         message = new StringBuilder();
         message.append(name);
         message.append(" > 0 required but it was ");
         message.append(value);
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Same check as checkPositive, but for long values, and the name comes first.
    */
   public static void checkPositiveLong(String name, long value) {
      if (value <= 0L) {
         StringBuilder message = new StringBuilder();
         message.append(name);
         message.append(" > 0 required but it was ");
         message.append(value);
         throw new IllegalArgumentException(message.toString());
      }
   }

   public static final class IdentityFunction implements Function<Object, Object> {
      @Override
      public Object apply(Object value) {
         return value;
      }
   }
}
