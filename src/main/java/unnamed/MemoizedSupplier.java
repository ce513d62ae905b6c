/*
 * Caches the first value produced by a delegate zzdb supplier. f() calls the delegate once under
 * double-checked locking and afterwards returns the stored value. toString shows the cached value
 * once there is one, and the delegate before that.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcz;
import com.google.android.gms.internal.measurement.zzdb;

import java.io.Serializable;

public final class MemoizedSupplier<T> implements zzdb<T>, Serializable {
   public final zzdb<T> delegate;
   /**
    * Both fields are transient, so after deserialization initialized is false and the delegate is
    * asked again.
    */
   public transient volatile boolean initialized;
   public transient T value;

   public MemoizedSupplier(zzdb<T> delegate) {
      zzcz.a(delegate);
      this.delegate = delegate;
   }

   @Override
   public final T f() {
      // Double-checked locking: the delegate is asked only once.
      if (!this.initialized) {
         synchronized (this) {
            if (!this.initialized) {
               // If the delegate throws, initialized stays false and the next call tries again.
               T result = this.delegate.f();
               this.value = result;
               // Setting the volatile flag after value publishes value to threads that later see
               // the flag as true.
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object description;
      if (this.initialized) {
         String valueText = String.valueOf(this.value);
         // The 25 extra characters cover the fixed text: "<supplier that returned " is 24 and ">"
         // is 1.
         StringBuilder builder = new StringBuilder(valueText.length() + 25);
         builder.append("<supplier that returned ");
         builder.append(valueText);
         builder.append(">");
         description = builder.toString();
      } else {
         description = this.delegate;
      }

      String descriptionText = String.valueOf(description);
      // The 19 extra characters are "Suppliers.memoize(" (18) plus ")".
      StringBuilder result = new StringBuilder(descriptionText.length() + 19);
      result.append("Suppliers.memoize(");
      result.append(descriptionText);
      result.append(")");
      return result.toString();
   }
}
