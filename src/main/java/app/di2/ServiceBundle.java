/*
 * Groups an entitlement repository and an event mapper as one immutable pair, both set once at
 * construction.
 */
package app.di2;

import app.analytics2.EventMapper;
import app.entitlement.EntitlementRepository;

public final class ServiceBundle {

  public final EntitlementRepository loader;
  public final EventMapper tracker;

  public ServiceBundle(EntitlementRepository loader, EventMapper tracker) {
    this.loader = loader;
    this.tracker = tracker;
  }
}
