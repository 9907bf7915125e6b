package com.mineto.digital.msco.core.scanning;

/**
 * Interface to disable and enable user interaction from inside non-activity classes.
 */
public interface UserInteractionDisabler {

    /**
     * Method to disable or enable user interaction.
     *
     * @param enabled indicating if user interaction should be enabled or disabled afterwards
     */
    void setUserInteractionEnabled(boolean enabled);
}
