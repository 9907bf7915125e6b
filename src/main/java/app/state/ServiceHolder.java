/*
 * Carries one ImageRef, fixed at construction, stored under the name repository.
 */
package app.state;

import app.callback.ImageRef;

public final class ServiceHolder {
    public final ImageRef repository;

    public ServiceHolder(ImageRef repository) {
        this.repository = repository;
    }
}
