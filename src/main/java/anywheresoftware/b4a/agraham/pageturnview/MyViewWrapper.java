package anywheresoftware.b4a.agraham.pageturnview;

import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * The library's view wrapper base: Initialize(ba, eventName) lower-cases the event name and calls
 * innerInitialize(ba, eventName, false), which a subclass overrides to make its view before calling
 * this one with keepOldObject set; the position, size and colour members come from ViewWrapper.
 */
public class MyViewWrapper<T extends View> extends ViewWrapper<T> {
}
