/*
 * Exposes product management to Lua scripts. init builds a table of functions and publishes it as
 * the "product" field of the global "xjet" table. The functions turn Lua tables into Product
 * objects (luaToProduct) and back (productToLua, productListEntryToLua), and hand the real work to
 * the shared ProductManager in manager or to per-product XJetDRM objects. Download and uninstall
 * calls return a table from getLuaUpdater that wraps a ProductUpdater. Listener callbacks from
 * DRM, manager and updater are queued through AsyncTaskProcessor.invokeLater inside a
 * LuaUIComponentRunnable bound to the component that registered them. init must run first, because
 * it sets manager and support, which the closures and getLuaUpdater read.
 */
package com.alnoro.xjet.lua.module;

import com.alnoro.jxplm.JXPLMPlugin;
import com.alnoro.xjet.GlobalPlugin;
import com.alnoro.xjet.drm.DRMListener;
import com.alnoro.xjet.drm.XJetDRM;
import com.alnoro.xjet.lua.LuaModule;
import com.alnoro.xjet.lua.LuaUtils;
import com.alnoro.xjet.lua.comp.ui.LuaUIComponent;
import com.alnoro.xjet.lua.comp.ui.LuaUIComponentRunnable;
import com.alnoro.xjet.lua.subsys.LuaSubsystem;
import com.alnoro.xjet.manager.ProductDownloader;
import com.alnoro.xjet.manager.ProductManager;
import com.alnoro.xjet.manager.ProductManagerListener;
import com.alnoro.xjet.manager.ProductUpdateListener;
import com.alnoro.xjet.manager.ProductUpdater;
import com.alnoro.xjet.processing.AsyncTaskProcessor;
import com.alnoro.xjet.product.Product;
import com.alnoro.xjet.product.ProductListEntry;
import com.alnoro.xjet.product.Version;
import com.alnoro.xjet.util.Tuple;
import com.alnoro.xjet.util.XJetLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * Lua API for product management.
 */
public class LuaProduct implements LuaModule {

    private static final Logger LOG = XJetLogger.getLogger();

    /**
     * Compared with product signatures in getProductDownloader to keep this plugin out of the
     * download list unless it is the product being requested.
     */
    public static final String XJET_SIGNATURE = "com.alnoro.xjet.plugin";

    /**
     * Key under which getAvailableProducts stores each entry's table of missing dependencies.
     */
    public static final String PROP_MISSING_DEPS = "missingDeps";

    /**
     * Stays null when ProductManager.getInstance throws; that failure is logged as an error, and
     * the Lua table below is still registered with functions that call manager directly.
     */
    private ProductManager manager = null; // may be null, use init()
    /**
     * Kept from init so that getLuaUpdater, which has no subsystem parameter, can find the calling
     * Lua component when a listener is registered.
     */
    private LuaSubsystem support;

    @Override
    public void init(LuaSubsystem luaSubsys) {

        support = luaSubsys;

        try {
            // The manager is bound to the home directory chosen by getXPlaneHome; a failure there,
            // including a missing system property, is caught by the catch below.
            manager = ProductManager.getInstance(getXPlaneHome(luaSubsys));
            LOG.debug("Product manager initialized.");
        } catch (Exception e) {
            LOG.log(Level.ERROR, "Could not init product manager.", e);
        }

        // Filled with functions below and only visible to scripts once it is stored under
        // xjet.product at the end of init.
        LuaValue luaProduct = LuaValue.tableOf();

        // Builds a Product from the table's string properties and creates a new XJetDRM on each
        // call; all closures in the returned table share that one instance, so a listener must be
        // unregistered through the same table that registered it.
        luaProduct.set("getProductDRM", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue p) {
                Product prod = luaToProduct(p);
                final XJetDRM drm = new XJetDRM(prod);

                LuaTable luaDRM = LuaTable.tableOf();

                luaDRM.set("activate", new OneArgFunction() {
                    @Override
                    public LuaValue call(LuaValue key) {
                        drm.activate(key.tojstring());
                        return LuaValue.NIL;
                    }
                });

                luaDRM.set("getActivationStatus",new ZeroArgFunction() {
                    @Override
                    public LuaValue call() {
                        // Returns the status enum's toString text, not the friendly labels that
                        // productToLua writes to activationStatus.
                        return LuaValue.valueOf(drm.getStatus().toString());
                    }
                });

                luaDRM.set("registerActivationStatusListener",new OneArgFunction() {
                    @Override
                    public LuaValue call(LuaValue listener) {
                        // Captured at registration time so that the later, queued callback runs
                        // for the component that registered the listener.
                        final LuaUIComponent comp = (LuaUIComponent) luaSubsys.getCallingComponent();

                        DRMListener o = new DRMListener() {

                            @Override
                            public void activationStatusChanged(XJetDRM.ActivationStatus status) {
                                // The callback is deferred through invokeLater. It clears the
                                // manager's installed-products cache first, so a
                                // getInstalledProducts call made from the Lua listener does not
                                // return data cached before the status change.
                                AsyncTaskProcessor.getInstance().invokeLater(new LuaUIComponentRunnable(comp, new Runnable() {
                                    @Override
                                    public void run() {
                                        manager.clearInstalledProductsCache();
                                        listener.call(LuaValue.valueOf(status.toString()));
                                    }
                                }));

                            }
                        };

                        drm.addListener(o);
                        // The userdata wrapping the Java listener is the handle that
                        // unregisterActivationStatusListener expects; the Lua function itself
                        // cannot be used to remove it.
                        return LuaValue.userdataOf(o);
                    }
                });

                luaDRM.set("unregisterActivationStatusListener", new OneArgFunction() {
                    @Override
                    public LuaValue call(LuaValue listener) {
                        final DRMListener list = (DRMListener) listener.touserdata();
                        drm.removeListener(list);
                        return LuaValue.NIL;
                    }
                });
                return luaDRM;
            }
        });

        // getInstalledProducts(filter): a truthy filter hides products whose isPublic is false,
        // while nil or false returns all of them. On any exception it logs and returns nil rather
        // than an empty list, so callers must check for nil.
        luaProduct.set("getInstalledProducts", new OneArgFunction() {

            @Override
            public LuaValue call(LuaValue filter) {

                try {
                    LOG.debug("Getting installed products.");

                    Collection<Product> products = manager.getInstalledProducts();

                    List<LuaValue> luaProd = new LinkedList<>();
                    for (Product prod : products) {

                        if (filter.toboolean() && !prod.isPublic()) {
                            continue;
                        }

                        luaProd.add(productToLua(prod));
                    }

                    LOG.debug("Getting installed products done: " + luaProd.size());
                    // listOf builds a 1-based Lua array in the order the manager's collection
                    // iterates.
                    return LuaValue.listOf(luaProd.toArray(new LuaValue[0]));

                } catch (Exception e) {
                    LOG.log(Level.ERROR, "Could not fetch product list.", e);
                }

                return LuaValue.NIL;
            }

        });

        // getDependentInstalledProducts(signature): lists installed products whose dependency map
        // has the given signature as a key. The product with that signature is excluded, and
        // failures are logged only at debug level before returning nil.
        luaProduct.set("getDependentInstalledProducts", new OneArgFunction() {

            @Override
            public LuaValue call(LuaValue dependency) {
                try {
                    String dep = dependency.tojstring();

                    Collection<Product> products = manager.getInstalledProducts();

                    List<LuaValue> luaProd = new LinkedList<>();
                    for (Product prod : products) {
                        if (dep.equals(prod.getSignature())) { // must not depend on itself
                            continue;
                        }

                        if (!prod.getDependencies().containsKey(dep)) {
                            continue;
                        }

                        luaProd.add(productToLua(prod));
                    }

                    return LuaValue.listOf(luaProd.toArray(new LuaValue[0]));

                } catch (Exception e) {
                    LOG.debug("Could not get dependent installed products.", e);
                }

                return LuaValue.NIL;
            }

        });

        luaProduct.set("getCurrentProduct", new ZeroArgFunction() {

            @Override
            public LuaValue call() {
                try {
                    // The current product is read from the plugin directory of the plugin that
                    // owns this Lua subsystem, not from the manager's installed list.
                    Product product = new Product(luaSubsys.getPlugin().getPluginDirectory());

                    return productToLua(product);
                } catch (Exception e) {
                    LOG.log(Level.ERROR, "Could not determine current product.", e);
                }

                return LuaValue.NIL;
            }
        });

        // getAvailableProducts(ignoreXJet, filter): filter only takes effect when ignoreXJet is
        // truthy. Example: catalog entries A (type "Aircraft"), B (type "SceneryLibrary") and C
        // (installed). With both flags true only A remains; with ignoreXJet false all three are
        // returned.
        luaProduct.set("getAvailableProducts", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue ignoreXJet, LuaValue filter) {
                try {
                    LOG.debug("Getting available products.");

                    Collection<Product> installed = manager.getInstalledProducts();

                    // Indexes installed products by signature for the containsKey check below; if
                    // two products share a signature, the later one overwrites the earlier, which
                    // does not affect that check.
                    Map<String, Product> installedBySignature = new HashMap<>();
                    for (Product prod : installed) {
                        installedBySignature.put(prod.getSignature(), prod);
                    }

                    Collection<Map.Entry<String, ProductListEntry>> availProd = manager.getAvailalbeProductEntries().entrySet();

                    // filter XJet products
                    if (ignoreXJet.toboolean()) {
                        // Builds a new list instead of removing from availProd, which is an
                        // entrySet view of the map returned by the manager.
                        Collection<Map.Entry<String, ProductListEntry>> filtered = new LinkedList<Map.Entry<String, ProductListEntry>>();
                        for (Map.Entry<String, ProductListEntry> e : availProd) {
                            if ("SceneryLayer".equals(e.getValue().type)
                                    || "SceneryLibrary".equals(e.getValue().type)) {
                                continue;
                            }

                            if (filter.toboolean() && installedBySignature.containsKey(e.getKey())) {
                                continue;
                            }

                            filtered.add(e);
                        }
                        availProd = filtered;
                    }

                    // copy value into array
                    LuaValue[] luaProd = new LuaValue[availProd.size()];

                    // i advances once per entry, so it stays in step with the iteration and never
                    // passes the array size taken from availProd.size().
                    int i = 0;
                    for (Map.Entry<String, ProductListEntry> entry : availProd) {

                        luaProd[i] = productListEntryToLua(entry.getKey(), entry.getValue());

                        // The entry is converted to a Product only to read its dependency map;
                        // only whether a dependency is present matters here, and its required
                        // Version is not compared.
                        Product prodAvail = entry.getValue().toProduct(entry.getKey());
                        LuaValue missingDeps = LuaValue.tableOf();
                        for (Map.Entry<String, Version> dependency : prodAvail.getDependencies().entrySet()) {
                            // missingDeps holds only dependencies that are not installed and whose
                            // catalog entry uses DRM with type "Aircraft" or "Scenery"; all other
                            // dependencies, and those the catalog lacks, are left out of the table.
                            if (manager.getInstalledProduct(dependency.getKey()) != null) continue;

                            ProductListEntry depProd = manager.getAvailalbeProductEntries().get(dependency.getKey());
                            if (depProd == null || !depProd.useDRM || !("Aircraft".equals(depProd.type)
                                    || "Scenery".equals(depProd.type)))
                                continue;

                            missingDeps.set(dependency.getKey(), productListEntryToLua(dependency.getKey(), depProd));
                        }

                        // Always set, as an empty table when nothing is missing, so scripts can
                        // test the field without checking for nil.
                        luaProd[i].set(PROP_MISSING_DEPS, missingDeps);

                        ++i;
                    }

                    LOG.debug("Getting available products done: " + luaProd.length);
                    return LuaValue.listOf(luaProd);

                } catch (IOException e) {
                    LOG.log(Level.ERROR, "Could not fetch product list.", e);
                }

                return LuaValue.NIL;
            }

        });

        // getProductDownloader(product): the download list starts with the root product and then
        // adds its dependencies. Dependencies without an install path get the default path first.
        // A dependency carrying XJET_SIGNATURE is never added, either by the root check or by the
        // custom check, so this plugin is only downloaded when it is the root.
        luaProduct.set("getProductDownloader", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue product) {
                try {
                    final Product prod = luaToProduct(product);

                    // check custom update
                    boolean custom = XJET_SIGNATURE.equals(prod.getSignature());

                    // Passing false here, unlike the uninstaller, which passes true; the flag's
                    // meaning belongs to the manager.
                    Collection<Product> deps = manager.getProductDependencies(prod, false);
                    List<Product> products = new ArrayList<>();
                    products.add(prod);

                    for (Product dep : deps) {
                        if (prod.getSignature().equals(dep.getSignature())) {
                            continue; // root product can be skipped
                        }

                        if (dep.getInstallPath() == null) {
                            dep.setDefaultInstallPath(getXPlaneHome(luaSubsys));
                        }

                        if (!custom && XJET_SIGNATURE.equals(dep.getSignature())) {
                            continue; // must only be sourced if requested directly
                        }

                        products.add(dep);
                    }

                    // The downloader is also a ProductUpdater, so getLuaUpdater supplies the
                    // listener, status and control functions, and the two getters below are added
                    // to the same table.
                    final ProductDownloader downloader = manager.downloadProducts(products.toArray(new Product[0]));
                    LuaValue luaDl = getLuaUpdater(downloader);

                    luaDl.set("getLicense", new ZeroArgFunction() {
                        @Override
                        public LuaValue call() {
                            // License and release notes are looked up only for the root product's
                            // signature; nil is returned when the downloader has none.
                            String license = downloader.getLicense(prod.getSignature());
                            return license == null ? LuaValue.NIL : LuaValue.valueOf(license);
                        }
                    });

                    luaDl.set("getReleaseNotes", new ZeroArgFunction() {
                        @Override
                        public LuaValue call() {
                            String releseNotes = downloader.getReleseNotes(prod.getSignature());
                            return releseNotes == null ? LuaValue.NIL : LuaValue.valueOf(releseNotes);
                        }
                    });

                    /*
                     * Make available dependencies.
                     */
                    List<LuaValue> luaDeps = new LinkedList<>();
                    // A second pass over deps builds the "dependencies" list for display. Unlike
                    // the download list it also drops dependencies that are not public, so a
                    // non-public dependency is downloaded but not shown.
                    for (Product dep : deps) {
                        if (prod.getSignature().equals(dep.getSignature())) {
                            continue; // root product can be skipped
                        }

                        if (dep.getSignature().equals(XJET_SIGNATURE)) {
                            continue; // we do not need this
                        }

                        if (!dep.isPublic()) {
                            continue; // public dependencies only
                        }

                        // Every listed dependency needs a catalog entry, because
                        // productListEntryToLua reads the entry's fields directly.
                        ProductListEntry depEntry = manager.getAvaiableProductEntry(dep.getSignature());
                        luaDeps.add(productListEntryToLua(dep.getSignature(), depEntry));
                    }

                    luaDl.set("dependencies", LuaValue.listOf(luaDeps.toArray(new LuaValue[0])));

                    return luaDl;

                } catch (IOException e) {
                    LOG.log(Level.ERROR, "Could not init download.", e);
                }

                return LuaValue.NIL;
            }
        });

        // registerProductManagerListener(table): only the table's productInfoDownloaded function
        // is dispatched. It is looked up when each event arrives, so a function added after
        // registration still fires. Registering the same table twice replaces "ref", and only the
        // newer listener can then be removed through it.
        luaProduct.set("registerProductManagerListener", new OneArgFunction() {
            @Override
            public LuaValue call(final LuaValue luaListener) {
                final LuaUIComponent caller = (LuaUIComponent) luaSubsys.getCallingComponent();
                ProductManagerListener manListener = new ProductManagerListener() {
                    @Override
                    public void availableProductDownloaded(final Product product) {
                        if (luaListener.get("productInfoDownloaded").isfunction()) {
                            AsyncTaskProcessor.getInstance().invokeLater(new LuaUIComponentRunnable(caller, new Runnable() {
                                @Override
                                public void run() {
                                    luaListener.get("productInfoDownloaded").call(productToLua(product));
                                }
                            }));
                        }
                    }
                };

                // Stores the Java listener in the table itself, so that
                // unregisterProductManagerListener can find it from the same table.
                luaListener.set("ref", LuaValue.userdataOf(manListener));
                manager.addListener(manListener);
                return LuaValue.NIL;
            }
        });

        luaProduct.set("getProductManagerSettings", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                LuaValue settings = LuaValue.tableOf();

                // Only the two boolean settings are exposed; the key names here match the ones
                // setProductManagerSettings reads.
                ProductManager.ProductManagerSettings current = manager.getSettings();
                settings.set("enableXPlaneIntegration", LuaValue.valueOf(current.getXPlaneIntegrationEnabled()));
                settings.set("enableAutomaticChecking", LuaValue.valueOf(current.getAutomaticCheckingEnabled()));

                return settings;
            }
        });

        luaProduct.set("setProductManagerSettings", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue settings) {
                try {
                    // Keys missing from the table read as nil, and toboolean turns nil into false.
                    // For example, {enableXPlaneIntegration=true} also turns automatic checking
                    // off.
                    ProductManager.ProductManagerSettings newSettings = manager.getSettings()
                            .setXPlaneIntegrationEnabled(settings.get("enableXPlaneIntegration").toboolean())
                            .setAutomaticCheckingEnabled(settings.get("enableAutomaticChecking").toboolean());

                    // Returns true only after setSettings succeeds; an IOException is logged as a
                    // warning and false is returned.
                    manager.setSettings(newSettings);
                    return LuaValue.TRUE;
                } catch (IOException e) {
                    LOG.log(Level.WARN, "Could not set Product Manager settings.", e);
                }
                return LuaValue.FALSE;
            }
        });

        luaProduct.set("managerStarted", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                try {
                    // Records the current run with the manager; a failure to write it is only
                    // logged, so scripts always get nil.
                    manager.setLastRun();
                } catch (IOException e) {
                    LOG.log(Level.WARN, "Could not set manager timestamp.", e);
                }
                return LuaValue.NIL;
            }
        });

        luaProduct.set("managerIsFirstRun", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                return LuaValue.valueOf(manager.isFirstRun());
            }
        });

        // Tables that have no "ref" holding a ProductManagerListener userdata are ignored, so
        // unregistering an unregistered table does nothing.
        luaProduct.set("unregisterProductManagerListener", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue luaListener) {
                if (!luaListener.get("ref").isuserdata(ProductManagerListener.class)) {
                    return LuaValue.NIL;
                }
                ProductManagerListener manListener = (ProductManagerListener)luaListener.get("ref").touserdata();
                manager.removeListener(manListener);

                return LuaValue.NIL;
            }
        });

        luaProduct.set("downloadAvailableProduct", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue signature) {
                luaSubsys.getCallingComponent();
                // The result of getAvailableProduct is not returned; this function always yields
                // nil.
                manager.getAvailableProduct(signature.toString());
                return LuaValue.NIL;
            }
        });

        // getProductUninstaller(product, uninstallDeps): uninstalls the root plus only those
        // related products of type "SceneryLayer" or "AircraftModule". Example: related products
        // of types SceneryLibrary and SceneryLayer give the list [root, layer]. The uninstallDeps
        // flag is passed on to the manager unchanged.
        luaProduct.set("getProductUninstaller", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue product, LuaValue uninstallDeps) {
                try {

                    Product uninstall = luaToProduct(product);
                    List<Product> deps = new LinkedList<>();
                    deps.add(uninstall);
                    // add all product dependencies which are associated with the root product
                    for(Product prod : manager.getProductDependencies(uninstall, true)) {
                        if ("SceneryLayer".equals(prod.getType())
                                || "AircraftModule".equals(prod.getType())) {
                            deps.add(prod);
                        }
                    }

                    ProductUpdater updater = manager.uninstallProducts(deps.toArray(new Product[0]), uninstallDeps.toboolean());

                    return getLuaUpdater(updater);
                } catch (IOException e) {
                    LOG.log(Level.ERROR, "Could not remove product.", e);
                }
                return LuaValue.NIL;
            }
        });

        // Changes the caller's table: its installPath is replaced with the absolute default path
        // computed for the product.
        luaProduct.set("setDefaultInstallPath", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue product) {
                Product prod = luaToProduct(product);
                prod.setDefaultInstallPath(getXPlaneHome(luaSubsys));
                product.set("installPath", prod.getInstallPath().getAbsolutePath());

                return LuaValue.NIL;
            }
        });

        luaProduct.set("compareVersions", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue a, LuaValue b) {
                // Returns the raw result of Version.compareTo; scripts should only use its sign,
                // which is negative when a is older than b.
                return LuaValue.valueOf(new Version(a.tojstring()).compareTo(new Version(b.tojstring())));
            }
        });

        // Reads the dependency map built from the given table's properties, not from installed or
        // catalog data; returns nil when the product does not list that dependency.
        luaProduct.set("getProductDependencyVersion", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue product, LuaValue dependency) {
                Product prod = luaToProduct(product);

                Version version = prod.getDependencies().get(dependency.tojstring());
                if (version == null) return LuaValue.NIL;

                return LuaValue.valueOf(version.toString());
            }
        });

        // Same lookup as getProductDependencyVersion, but made against the catalog entry for the
        // signature, giving the dependency version required by the latest available release; nil
        // when either the entry or the dependency is missing.
        luaProduct.set("getLatestProductDependencyVersion", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue signature, LuaValue dependency) {
                try {
                    ProductListEntry entry = manager.getAvaiableProductEntry(signature.tojstring());
                    if (entry == null) return LuaValue.NIL;

                    // Product
                    Product product = entry.toProduct(signature.tojstring());

                    Version version = product.getDependencies().get(dependency.tojstring());
                    if (version == null) return LuaValue.NIL;

                    return LuaValue.valueOf(version.toString());
                } catch (IOException e) {
                    LOG.log(Level.ERROR, "Could not get dep version", e);

                }

                return LuaValue.NIL;
            }
        });

        luaProduct.set("checkOrbxLicenses", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                // Delegates to the manager's license check and always returns nil to the script.
                manager.checkOrbxLicenses();
                return LuaValue.NIL;
            }
        });

        // set values
        luaSubsys.getLuaGlobals().get("xjet").set("product", luaProduct);
    }

    /**
     * Listeners registered through this module are not removed here.
     */
    @Override
    public void done() {
        // nothing
    }

    /**
     * Copies every product property as a string, then adds installPath, store, update info,
     * hasDownloadLock and the DRM fields. A property with one of these names is overwritten by the
     * value set later.
     */
    private LuaValue productToLua(Product product) {
        LuaValue luaProduct = LuaValue.tableOf();

        for (Map.Entry<Object, Object> prop : product.getProperties().entrySet()) {
            luaProduct.set(prop.getKey().toString(), prop.getValue().toString());
        }

        if (product.getInstallPath() != null) {
            luaProduct.set("installPath", product.getInstallPath().toString());
        }

        // XXX compatibility with old products
        try {
            // Catching NoSuchMethodError lets conversion continue when the loaded Product class
            // has no getStore; the store key is then left out.
            if (product.getStore() != null) {
                luaProduct.set("store", product.getStore());
            }
        } catch (NoSuchMethodError e) {}

        try {
            // updateAvailable is true only when the catalog version is strictly newer. For
            // example, catalog 1.2 against installed 1.1 gives true, and equal versions give
            // false. Without a catalog entry both keys are absent, and errors are logged as
            // warnings through a separate logger named after the class.
            ProductListEntry entry = manager.getAvaiableProductEntry(product.getSignature());
            if (entry != null) {
                Version latest = new Version(entry.version);
                luaProduct.set("updateAvailable",
                        LuaValue.valueOf(latest.compareTo(product.getVersion()) > 0));
                luaProduct.set("latestVersion", LuaValue.valueOf(latest.toString()));
            }
        } catch (Exception e) {
            LogManager.getLogger(LuaProduct.class.getSimpleName()).log(Level.WARN, "Could not get latest version", e);
        }

        luaProduct.set("hasDownloadLock", LuaValue.valueOf(product.hasDownloadLock()));

        // DRM information
        XJetDRM drm = product.getDRM();

        // checkStatus may change the status, which is why the switch below reads drm.getStatus()
        // again instead of reusing the first value.
        if (drm.getStatus() == XJetDRM.ActivationStatus.UNKNOWN) {
            // we don't have a status yet.
            drm.checkStatus();
        }

        // NOT_PROTECTED is the only case that leaves "activated" unset, so it reads as nil in Lua.
        // The default branch covers every other status, including UNKNOWN if checkStatus did not
        // resolve it, and reports usesDRM true with the label "None".
        switch (drm.getStatus()) {
            case NOT_PROTECTED:
                luaProduct.set("usesDRM", LuaValue.FALSE);
                luaProduct.set("activationStatus", "None");
                break;

            case ACTIVATED:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.TRUE);
                luaProduct.set("activationStatus", "Activated");
                break;

            case ACTIVATING:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.FALSE);
                luaProduct.set("activationStatus", "Activating");
                break;

            case ACTIVATION_ERROR:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.FALSE);
                luaProduct.set("activationStatus", "Activation Error");
                break;

            case ACTIVATION_REQUIRED:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.FALSE);
                luaProduct.set("activationStatus", "Activation Required");
                break;

            case ACTIVATION_FAILED:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.FALSE);
                luaProduct.set("activationStatus", "Activation Failed");
                break;

            default:
                luaProduct.set("usesDRM", LuaValue.TRUE);
                luaProduct.set("activated", LuaValue.FALSE);
                luaProduct.set("activationStatus", "None");
                break;

        }

        return luaProduct;
    }

    /**
     * Every key and value goes through tojstring, so numbers and booleans become strings such as
     * "3" or "true" in the Product properties.
     */
    private static Product luaToProduct(LuaValue product) {
        Properties properties = new Properties();
        for (Tuple<String, LuaValue> pair : LuaUtils.pairs(product)) {
            properties.put(pair.getFirst(), pair.getSecond().tojstring());
        }

        return new Product(properties);
    }

    /**
     * Inside the simulator the home directory comes from GlobalPlugin. Otherwise it comes from the
     * "xplane.home" system property; if that property is unset, new File(null) throws
     * NullPointerException.
     */
    private static File getXPlaneHome(LuaSubsystem luaSubsystem) {
        if (JXPLMPlugin.isInsideXPlane()) {
            return GlobalPlugin.getXPlaneHome();
        } else {
            return new File(System.getProperty("xplane.home"));
        }
    }

    /**
     * The signature is taken from the argument, the map key in the callers, rather than from the
     * entry. installDir and dependencies are set only when they are non-null, so scripts see nil
     * for absent ones.
     */
    private LuaValue productListEntryToLua(String signature, ProductListEntry entry) {
        LuaValue ret = LuaValue.tableOf();

        ret.set("publisher", entry.publisher);
        ret.set("name", entry.name);

        ret.set("version", entry.version);
        ret.set("type", entry.type);
        ret.set("signature", signature);
        ret.set("usesDRM", LuaValue.valueOf(entry.useDRM));

        if (entry.installDir != null) {
            ret.set("installDir", entry.installDir);
        }

        if (entry.dependencies != null) {
            ret.set("dependencies", entry.dependencies);
        }

        return ret;
    }

    /**
     * Wraps an updater or downloader in a Lua table. The listener forwards only state changes, and
     * bytesDownloaded is left empty, so scripts must poll getStatus for byte progress.
     */
    private LuaValue getLuaUpdater(final ProductUpdater updater) {

        LuaValue luaUpdater = LuaValue.tableOf();

        luaUpdater.set("registerListener", new OneArgFunction() {
            @Override
            public LuaValue call(final LuaValue luaListener) {

                // The component is captured at registration, using the subsystem saved in support,
                // so that queued state callbacks run for that component.
                final LuaUIComponent comp = (LuaUIComponent) support.getCallingComponent();

                ProductUpdateListener listener = new ProductUpdateListener() {

                    @Override
                    public void stateChanged(final ProductUpdater.UpdateState state) {
                        // Each state change is queued separately, and the Lua listener receives
                        // the state's toString text.
                        AsyncTaskProcessor.getInstance().invokeLater(new LuaUIComponentRunnable(comp, () -> {

                            luaListener.call(LuaValue.valueOf(state.toString()));
                        }));
                    }

                    @Override
                    public void bytesDownloaded() {
                    }
                };

                updater.addListener(listener);

                // Returned as the handle that unregisterListener expects.
                return LuaValue.userdataOf(listener);
            }
        });

        luaUpdater.set("unregisterListener", new OneArgFunction() {

            @Override
            public LuaValue call(LuaValue handle) {

                // Expects the userdata handle returned by registerListener.
                ProductUpdateListener listener = (ProductUpdateListener) handle.touserdata();
                updater.removeListener(listener);
                return LuaValue.NIL;
            }
        });

        luaUpdater.set("getStatus", new ZeroArgFunction() {

            @Override
            public LuaValue call() {
                LuaValue ret = LuaValue.tableOf();
                // The totals and remaining counts let scripts compute progress. For example,
                // totalBytes 1000 with remainingBytes 250 means 75% downloaded.
                ret.set("totalBytes", updater.getTotalBytes());
                ret.set("remainingBytes", updater.getRemainingBytes());
                ret.set("totalBytesToStore", updater.getTotalBytesToStore());
                ret.set("totalFiles", updater.getTotalFiles());
                ret.set("remainingFiles", updater.getRemainingFiles());
                ret.set("state", updater.getState().toString());

                return ret;
            }

        });

        // init, start and cancel each forward to the updater and return nil; any required order of
        // these calls is enforced by the updater, not here.
        luaUpdater.set("init", new ZeroArgFunction() {

            @Override
            public LuaValue call() {
                updater.init();
                return LuaValue.NIL;
            }
        });

        luaUpdater.set("start", new ZeroArgFunction() {

            @Override
            public LuaValue call() {
                updater.start();
                return LuaValue.NIL;
            }
        });

        luaUpdater.set("cancel", new ZeroArgFunction() {

            @Override
            public LuaValue call() {
                updater.cancel();
                return LuaValue.NIL;
            }
        });


        return luaUpdater;
    }
}
