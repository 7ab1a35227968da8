// Stand-in for the native ad template view (not served here); only a parameter type.
package com.google.android.ads.nativetemplates;

/**
 * This is not a View here, unlike the library's TemplateView, which extends FrameLayout.
 */
public class TemplateView {
}
