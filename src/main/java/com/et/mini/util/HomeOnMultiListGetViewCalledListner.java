/*
 * Extends the library's multi-list getView listener with one more callback that takes an int.
 */
package com.et.mini.util;

import com.melmenix.library.interfaces.MultiListInterfaces.OnMultiListGetViewCalledListner;

public interface HomeOnMultiListGetViewCalledListner extends OnMultiListGetViewCalledListner
{
  public abstract void ChangeViewDataWithFadeEffect(int paramInt);
}
