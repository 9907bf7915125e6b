package app.lifecycle;

/** Marker of the raffle activity's injector on the activity component; it names no member. */
public interface LifecycleMarker {
}
