/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.uimanager;

/** Layout node of a view; this stand-in lays nothing out. */
public class ReactShadowNode<T> {
}
