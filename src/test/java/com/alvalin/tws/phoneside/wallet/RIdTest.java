/*
 * Checks R ids against the built resource table by scanning source text. Each .java file under
 * src/main/java that imports the wallet's R or sits in the wallet package, and whose class is on
 * the test classpath, is searched for R.type.name references. Each reference is resolved by
 * reflection on R's inner class, and Resources must give back package:type/name for the id. The
 * test fails if nothing was checked, so an empty or moved source tree cannot pass.
 */
package com.alvalin.tws.phoneside.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every R id that a compiled class of the wallet names resolves, in the built resource table, to
 * its own name: the build keeps the committed values.
 */
@RunWith(RobolectricTestRunner.class)
public class RIdTest {
    private static final String PACKAGE = "com.alvalin.tws.phoneside.wallet";
    /**
     * The lookbehind skips matches preceded by a word character or a dot, so android.R.id.x or
     * MyR.id.x are not taken for the wallet's R.
     */
    private static final Pattern R_REF = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");

    @Test
    public void idsUsedByTheBuiltCodeResolveToTheirNames() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Path root = Paths.get("src/main/java");
        List<Path> sources = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".java")).forEach(sources::add);
        }
        int checked = 0;
        for (Path source : sources) {
            String text = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
            boolean usesWalletR = text.contains("import " + PACKAGE + ".R;")
                    || text.startsWith("package " + PACKAGE + ";");
            if (!usesWalletR || !isBuilt(root.relativize(source))) {
                continue;
            }
            Matcher m = R_REF.matcher(text);
            while (m.find()) {
                int id = R.class.getClassLoader().loadClass(R.class.getName() + "$" + m.group(1))
                        .getField(m.group(2)).getInt(null);
                assertEquals(source + " uses R." + m.group(1) + "." + m.group(2),
                        PACKAGE + ":" + m.group(1) + "/" + m.group(2), res.getResourceName(id));
                checked++;
            }
        }
        assertTrue(checked > 0);
    }

    private static boolean isBuilt(Path relative) throws IOException {
        // A path such as com/a/B.java becomes com.a.B. Loading with initialize set to false only
        // checks that the class exists, without running its static initializers.
        String name = relative.toString().replace('/', '.').replaceAll("\\.java$", "");
        try {
            Class.forName(name, false, RIdTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
