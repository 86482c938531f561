/*
 * Robolectric tests that build each component directly and check its public fields and return
 * values. They cover startup ordering and cycles, key path rules, key hashing, read-only sub-list
 * views, service locator wiring, table field lookup, shape content and the ad-id timeout.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.identifier.AdIdTimeoutThread;
import app.core.AppSettings;
import app.core.Configs;
import app.core.DataSource;
import app.core.DataSourceSupplier;
import app.core.ImmutableArrayList;
import app.core.ServiceLocator;
import app.core.ServiceProvider;
import app.flatbuffers.Table;
import app.keypath.CompositeKey;
import app.keypath.KeyPath;
import app.lottie.model.MergePathsModel;
import app.lottie.model.RectangleShapeModel;
import app.startup.AppInitializer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.animatable.AnimatablePointValue;
import app.lottie.animatable.AnimatableTransform;
import app.lottie.content.MergePathsContent;
import app.lottie.content.RectangleContent;
import app.lottie.content.RepeaterContent;
import app.lottie.layer.BaseLayer;

/** The parts outside the screens that carry logic of their own. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Records the order in which create runs. It is static because AppInitializer creates the
     * initializer objects from their classes, so the test never holds them.
     */
    static final List<String> created = new ArrayList<>();
    // Held here: the thread keeps the client only weakly.
    private final AdvertisingIdClient client = new AdvertisingIdClient();

    /**
     * Has no dependencies, so it runs first whenever something depends on it.
     */
    public static class First implements Initializer<String> {
        public String create(Context context) { created.add("first"); return "first"; }
        public List dependencies() { return Collections.emptyList(); }
    }

    /**
     * Depends on First, so First must be created before it.
     */
    public static class Second implements Initializer<String> {
        public String create(Context context) { created.add("second"); return "second"; }
        public List dependencies() { return Collections.singletonList(First.class); }
    }

    /**
     * Ping and Pong each list the other as a dependency, forming a two-step cycle for the cycle
     * test.
     */
    public static class Ping implements Initializer<String> {
        public String create(Context context) { return "ping"; }
        public List dependencies() { return Collections.singletonList(Pong.class); }
    }

    public static class Pong implements Initializer<String> {
        public String create(Context context) { return "pong"; }
        public List dependencies() { return Collections.singletonList(Ping.class); }
    }

    @Test
    public void initializerRunsDependenciesFirstAndOnlyOnce() {
        // created is static and outlives each test, so it is emptied before the counts are
        // checked.
        created.clear();
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle metadata = new Bundle();
        // Only entries whose value is androidx.startup count as components. Ping's entry has
        // another value and must be skipped; if it were run, the Ping and Pong cycle would throw
        // here.
        metadata.putString(Second.class.getName(), "androidx.startup");
        metadata.putString(Ping.class.getName(), "not a startup entry");
        initializer.discoverComponents(metadata);
        // Discovering Second initialized First ahead of it, giving the order first, second.
        assertEquals(Arrays.asList("first", "second"), created);
        // Asking for Second again returns its stored value, and created stays at two, so neither
        // create ran a second time.
        assertEquals("second", initializer.doInitialize(Second.class, new HashSet<>()));
        assertEquals(2, created.size());
    }

    @Test
    public void initializerReportsACycle() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        try {
            // Ping needs Pong, which needs Ping again, so the call must fail with StartupException
            // instead of recursing without end.
            initializer.doInitialize(Ping.class, new HashSet<>());
            fail("cycle not detected");
        } catch (StartupException e) {
            // The exception may wrap others; the cycle message is compared on the innermost cause.
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            assertEquals("Cannot initialize " + Ping.class.getName() + ". Cycle detected.", cause.getMessage());
        }
    }

    @Test
    public void keyPathMatchesAcrossGlobstarAndWildcards() {
        // In the path a, **, c, the globstar ** may cover any number of keys between a and c.
        KeyPath path = new KeyPath("a", "**", "c");
        assertTrue(path.matchesKey(1, "c"));
        assertFalse(path.matchesKey(0, "a"));
        assertTrue(new KeyPath("a", "*").matchesKey(1, "anything"));
        assertFalse(new KeyPath("a", "b").matchesKey(1, "x"));

        // getNextSkip gives how many depth levels to advance: 1 past the plain key a, 0 while the
        // globstar still absorbs a key, 2 when c ends the globstar, and 0 for __container.
        assertEquals(1, path.getNextSkip(0, "a"));
        assertEquals(0, path.getNextSkip(1, "x"));
        assertEquals(2, path.getNextSkip(1, "c"));
        assertEquals(0, path.getNextSkip(0, "__container"));

        // At depth 0 only a matches, the globstar at depth 1 accepts anything, and depth 3 lies
        // past the path's three keys.
        assertTrue(path.partiallyMatches(0, "a"));
        assertFalse(path.partiallyMatches(0, "b"));
        assertTrue(path.partiallyMatches(1, "anything"));
        assertFalse(path.partiallyMatches(3, "c"));

        assertFalse(new KeyPath("a", "b").areTheySame(1, "b"));
        assertTrue(new KeyPath("a", "b").areTheySame(0, "a"));
        assertTrue(path.areTheySame(2, "__container"));
    }

    @Test
    public void compositeKeyHashesSeparatorNameAndTagOnly() {
        // Only the separator char, the name and the tag are folded in: 31 * (31 * 97 + name hash)
        // + tag hash, where 'a' is 97.
        int expected = 31 * (31 * 'a' + "name".hashCode()) + "tag".hashCode();
        assertEquals(expected, CompositeKey.combineHash('a', "name", "tag"));
        // The constructor takes the tag before the name, the reverse of combineHash. Its list and
        // the 2.0 value play no part, because the hash still equals expected.
        assertEquals(expected, new CompositeKey(new ArrayList(), 'a', 2.0, "tag", "name").hashCode());
    }

    @Test
    public void immutableListGivesReadOnlySubListViewsOverTheSameElements() {
        // A five-item list that supplies only get and size; everything else used below comes from
        // the ImmutableArrayList base.
        ImmutableArrayList letters = new ImmutableArrayList() {
            final String[] items = {"a", "b", "c", "d", "e"};
            public Object get(int index) { return items[index]; }
            public int size() { return items.length; }
        };
        // A sub-list spanning the whole list returns the list itself, not a new view.
        assertSame(letters, letters.subList(0, 5));
        ImmutableArrayList middle = letters.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), new ArrayList<>(middle));
        // Sub-lists nest: indices 1 to 3 of the view b, c, d pick c and d, which are items 2 and 3
        // of the base.
        ImmutableArrayList inner = middle.subList(1, 3);
        assertEquals(Arrays.asList("c", "d"), Arrays.asList(inner.toArray(new String[0])));
        // indexOf answers in view positions: d is item 3 of the base but index 2 of middle.
        assertEquals(2, middle.indexOf("d"));
        // An iterator started at 3, the end of the three-item view, steps back to d, after which
        // nextIndex is 2.
        ListIterator it = middle.listIterator(3);
        assertEquals("d", it.previous());
        assertEquals(2, it.nextIndex());
        try {
            // toIndex 4 exceeds middle's size of 3, so bounds are checked against the view and not
            // the base's five items.
            middle.subList(2, 4);
            fail("sub-list past the view's end");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // Both removal through the iterator and adding to the view must be refused.
            it.remove();
            fail("iterator removed");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            middle.add("x");
            fail("list grew");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void serviceLocatorWiresItsSuppliersOnceFromTheApplication() {
        // Clears the static singleton so that this test builds a fresh locator from the test
        // application.
        ServiceLocator.instance = null;
        ServiceLocator locator = ServiceLocator.getInstance(RuntimeEnvironment.getApplication());
        assertSame(locator, ServiceLocator.getInstance(RuntimeEnvironment.getApplication()));
        // The application supplier yields a Composite of the Application, the settings provider's
        // object (itself sourced from the Application) and Configs.DEFAULT.
        dispatch.Composite app = locator.applicationSupplier.get();
        assertSame(RuntimeEnvironment.getApplication(), app.first);
        assertSame(locator.settingsProvider.get(), app.second);
        assertSame(RuntimeEnvironment.getApplication(), ((AppSettings) app.second).source);
        assertSame(Configs.DEFAULT, app.third);
        assertTrue(locator.dataSourceProvider.get() instanceof DataSource);
        // The sixth part of the service provider must lead to the same app-settings object as
        // appSettingsProvider, so both paths share one instance.
        ServiceProvider service = (ServiceProvider) ((dispatch.Composite) locator.executorSupplierProvider.get()).second;
        assertSame(locator.appSettingsProvider.get(), ((DataSourceSupplier) service.parts[5]).get().third);
    }

    @Test
    public void tableFindsFieldOffsetsThroughItsVtable() {
        // A 16-byte little-endian buffer laid out by hand, with an 8-byte vtable at 0 and the
        // table at 8.
        ByteBuffer bb = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(0, (short) 8);  // vtable: its own length in bytes
        bb.putShort(2, (short) 8);  // table length
        bb.putShort(4, (short) 4);  // field 0 sits 4 bytes into the table
        bb.putShort(6, (short) 0);  // field 1 absent
        bb.putInt(8, 8);            // table at 8: vtable lies 8 bytes back
        Table table = new Table() { };
        // As in the FlatBuffers format, init subtracts the int stored at the table position from
        // that position to find the vtable: 8 - 8 = 0.
        table.init(8, bb);
        assertEquals(0, table.vtableStart);
        // getFieldOffset takes a byte offset into the vtable. Offset 4 holds field 0's value of 4,
        // and offset 6 holds 0 because field 1 is absent. Offset 8 equals the vtable's own length,
        // so it falls outside the vtable and also gives 0.
        assertEquals(4, table.getFieldOffset(4));
        assertEquals(0, table.getFieldOffset(6));
        assertEquals(0, table.getFieldOffset(8));
    }

    @Test
    public void shapeModelsBuildTheirContent() {
        LottieDrawable drawable = new LottieDrawable();
        BaseLayer layer = new BaseLayer();
        // Merge paths content is built only when the drawable enables merging; with the flag off,
        // createContent returns null.
        MergePathsModel merge = new MergePathsModel("m", 1, false);
        assertNull(merge.createContent(drawable, layer));
        drawable.enableMergePaths = true;
        assertEquals(MergePathsContent.class, merge.createContent(drawable, layer).getClass());
        // The casts on the nulls pick the constructor overload: the point-value overload must
        // yield rectangle content, and the float-value and transform overload must yield repeater
        // content.
        assertEquals(RectangleContent.class,
                new RectangleShapeModel("r", (AnimatablePointValue) null, null, null, false).createContent(drawable, layer).getClass());
        assertEquals(RepeaterContent.class,
                new RectangleShapeModel("p", (AnimatableFloatValue) null, null, (AnimatableTransform) null, false).createContent(drawable, layer).getClass());
    }

    @Test
    public void adIdThreadGivesUpOnlyWhenTheLatchIsNotReleasedInTime() throws Exception {
        // The latch is never counted down, so after 20 ms the thread must record a timeout. The
        // test relies on the constructor starting the thread, since join alone waits only on a
        // started one.
        AdIdTimeoutThread late = new AdIdTimeoutThread(client, 20);
        late.join();
        assertTrue(late.timedOut);
        AdIdTimeoutThread released = new AdIdTimeoutThread(client, 5000);
        // Releasing the latch well before the 5000 ms limit lets the thread end without setting
        // timedOut.
        released.latch.countDown();
        released.join();
        assertFalse(released.timedOut);
    }
}
