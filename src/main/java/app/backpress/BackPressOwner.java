package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import d.p.g;

/**
 * Implementers expose the dispatcher that back-press callbacks register with.
 */
public interface BackPressOwner extends g {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
