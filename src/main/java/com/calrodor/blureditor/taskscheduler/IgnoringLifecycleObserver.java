/*
 * Lifecycle observer that receives every lifecycle event and does nothing with any of them.
 */
package com.calrodor.blureditor.taskscheduler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class IgnoringLifecycleObserver implements LifecycleEventObserver {
   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
   }
}
