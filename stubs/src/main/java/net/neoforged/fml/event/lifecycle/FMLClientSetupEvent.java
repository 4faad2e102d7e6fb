// Stand-in for the loader's client setup event (not the loader's code).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** Runs the work on the main thread; the stand-in has only that thread. */
    public void enqueueWork(Runnable work) { work.run(); }
}
