/*
 * Boots the mod outside the game and reports what it registered. load makes one mod event bus and
 * one container, constructs the @Mod class so it attaches its registers, payload listener and
 * client config, and hooks every client-side @EventBusSubscriber class onto the right bus. It then
 * posts the registration, payload, renderer and client-setup events in a fixed order and finally
 * reads the config files. The static container makes the whole boot happen once per process; later
 * calls only reload configs. main runs load and prints the registry entries in this mod's
 * namespace, the tab's size, the payloads, the renderer, the item property and one config value.
 */
package com.welmevex.cyberpunksigns.example;

import com.welmevex.cyberpunksigns.ClientConfig;
import com.welmevex.cyberpunksigns.CyberpunkSigns;
import com.welmevex.cyberpunksigns.ModRegistry;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the loader's part for the mod on a client, then prints what got registered. */
public final class LoadMod {
    public static final String MOD_ID = "cyberpunksigns";

    /**
     * Null until the first load; after that, its non-null value is what turns later calls into a
     * config reload only.
     */
    private static ModContainer container;

    /** Loads the mod once, as the loader does on a client, with configs read from the folder. */
    public static synchronized ModContainer load(Path configFolder) throws IOException {
        // Sides.config rewrites the config file and calls load again, so this branch is how new
        // config text is picked up without registering anything twice.
        if (container != null) {
            container.loadConfigs(configFolder);
            return container;
        }
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(MOD_ID);
        Language.loadNamespace(MOD_ID);
        // Only attaches listeners and the config spec; nothing lands in a registry until the
        // events below are posted.
        new CyberpunkSigns(modBus, container);
        for (Class<?> c : modClasses()) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Classes without the annotation, or whose dist list lacks CLIENT, are skipped; a
            // MOD-bus subscriber goes on modBus and any other on the game bus.
            if (sub == null || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        // The subscribers were attached by the loop above, so they see every event from here on; a
        // subscriber hooked after these posts would miss them.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(key));
        }
        // Network::register, added to modBus in the mod constructor, receives this event.
        modBus.post(new RegisterPayloadHandlersEvent());
        // Posted after BLOCK_ENTITY_TYPE is registered, because a renderer is looked up by the
        // registered block entity type.
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        // Runs after the constructor's registerConfig, so the client spec has a file to read from
        // this folder.
        container.loadConfigs(configFolder);
        return container;
    }

    /** Every class of the mod, found where its @Mod class was loaded from. */
    private static List<Class<?>> modClasses() throws IOException {
        Path root;
        try {
            // The code source is a directory when run from compiled classes and a jar file
            // otherwise; both cases are handled below.
            root = Path.of(CyberpunkSigns.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        // A jar is opened as its own file system so it can be walked like a directory.
        FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
        Path top = jar == null ? root : jar.getPath("/");
        try (Stream<Path> files = Files.walk(top)) {
            // For example "com/welmevex/cyberpunksigns/ModRegistry.class" loses its six-character
            // ".class" ending and becomes "com.welmevex.cyberpunksigns.ModRegistry"; module-info
            // is dropped because it is not a loadable class.
            return files.map(p -> top.relativize(p).toString())
                    .filter(n -> n.endsWith(".class") && !n.contains("module-info"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                    .<Class<?>>map(LoadMod::load)
                    .toList();
        } finally {
            // toList has already loaded every class by this point, so closing the jar here does
            // not cut the stream short.
            if (jar != null) jar.close();
        }
    }

    private static Class<?> load(String name) {
        try {
            // Passing false means no static initializer runs; the scan only reads annotations.
            return Class.forName(name, false, LoadMod.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Unchecked so this method can be used inside the stream map above.
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        load(Path.of("config"));
        print("block", BuiltInRegistries.BLOCK);
        print("item", BuiltInRegistries.ITEM);
        print("block entity type", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("creative tab", BuiltInRegistries.CREATIVE_MODE_TAB);
        CreativeModeTab tab = ModRegistry.TAB.get();
        // getDisplayItems is filled only by buildContents, so the size printed next depends on
        // this call.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("creative tab " + tab.getDisplayName().getString() + " holds "
                + tab.getDisplayItems().size() + " stacks");
        PayloadRegistrar.serverBound().keySet().forEach(id -> System.out.println("payload: " + id));
        System.out.println("renderer for " + ModRegistry.SIGN_BE.getId() + ": "
                + (BlockEntityRenderers.get(ModRegistry.SIGN_BE.get()) != null ? "registered" : "missing"));
        ResourceLocation design = ResourceLocation.fromNamespaceAndPath(MOD_ID, "design");
        System.out.println("item property " + design + ": "
                + (ItemProperties.getProperty(new ItemStack(ModRegistry.SIGN_ITEM.get()), design) != null ? "registered" : "missing"));
        System.out.println("showAfterDark = " + ClientConfig.SHOW_AFTER_DARK.get());
    }

    /**
     * Keeps only ids in this mod's namespace, so vanilla entries in the same registry are not
     * printed.
     */
    private static void print(String what, Registry<?> registry) {
        registry.entries().keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID))
                .forEach(id -> System.out.println(what + ": " + id));
    }

    private LoadMod() {}
}
