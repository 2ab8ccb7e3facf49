/*
 * Drives the launcher through the java.class.path property, which is restored after each test. One
 * test builds jwstandalone.jar holding a compiled class, lists a launcher jar from the same
 * temporary directory, and checks that main received the arguments. The other checks the error
 * when no launcher jar is listed.
 */
package dortanix.updater;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import javax.tools.ToolProvider;
import org.junit.After;
import org.junit.Test;

public class StandalonePartitionedLauncherTest {

    /**
     * Read when the test object is created, before any test rewrites the property.
     */
    String cpath = System.getProperty("java.class.path");

    @After
    public void restore() {
        System.setProperty("java.class.path", cpath);
    }

    @Test
    public void launchCallsTargetMain() throws Exception {
        Path dir = Files.createTempDirectory("gu");
        Path src = dir.resolve("Target.java");
        // Target's main stores its comma-joined arguments in the got property, which is how the
        // test sees the call.
        Files.write(src, ("public class Target { public static void main(String[] a) {"
                + " System.setProperty(\"got\", String.join(\",\", a)); } }").getBytes());
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.toString()));
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("jwstandalone.jar").toFile()))) {
            jar.putNextEntry(new JarEntry("Target.class"));
            jar.write(Files.readAllBytes(dir.resolve("Target.class")));
        }
        // Only the launcher jar's name is listed; that file is never created, and only
        // jwstandalone.jar sits beside it.
        System.setProperty("java.class.path", cpath + File.pathSeparator + dir.resolve("jwstandalonelaunch.jar"));
        StandalonePartitionedLauncher.launch(new String[]{"one", "two"}, "Target");
        assertEquals("one,two", System.getProperty("got"));
    }

    @Test
    public void noLauncherJarOnClassPath() {
        System.setProperty("java.class.path", "other.jar");
        Exception e = assertThrows(Exception.class, () -> StandalonePartitionedLauncher.launch(new String[0], "Target"));
        assertEquals("Could not find dir for GU jars", e.getMessage());
    }
}
