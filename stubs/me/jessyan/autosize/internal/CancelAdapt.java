// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (not available here):
// marker for activities that keep the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
