/*
 * Finds the directory of the launcher jar on the JVM classpath, loads two sibling jars from it
 * through a new class loader whose parent is the system loader, and reflectively runs the named
 * class's static main with the given arguments. The String[] class object is looked up once and
 * kept in a static field.
 */
package dortanix.updater;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

public class StandalonePartitionedLauncher {

    public static void launch(String[] args, String targetClass) throws Exception{

        File jardir = null;
        String myjar = "jwstandalonelaunch.jar";

        String cpath = System.getProperty("java.class.path");
        String sep = System.getProperty("path.separator");

        String[] entries = cpath.split(sep);
        for(int i = 0; i < entries.length; i++){
            String entry = entries[i];
            entry = entry.trim();
            // The last classpath entry ending in the launcher jar name wins, and the directory is
            // the text before that name, taken from the current folder (empty text is that folder).
            if(entry.endsWith(myjar)){
                jardir = new File(entry.substring(0, entry.length() - myjar.length())).getAbsoluteFile();
            }
        }
        // No classpath entry ended with the jar name, for example when run from unpacked classes.
        if(jardir == null){
            throw new Exception("Could not find dir for GU jars");
        }

        URL[] urls = new URL[2];
        urls[0] = new File(jardir, "jwstandalone.jar").toURI().toURL();
        urls[1] = new File(jardir, "sevenzip.jar").toURI().toURL();

        URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader());
        Class targetCls = loader.loadClass(targetClass);

        // The first call looks up String[] and stores it in the field; later calls reuse it.
        Class[] paramTypes = new Class[]{
                stringArrayClass != null 
                    ? stringArrayClass
                    : (stringArrayClass = forName("[Ljava.lang.String;"))
        };

        // Only a main declared on the class itself is found, not an inherited one.
        Method main = targetCls.getDeclaredMethod("main", paramTypes);
        // Wrapping args keeps the array as the single argument instead of spreading it; exceptions
        // from main arrive as InvocationTargetException.
        main.invoke(null, new Object[]{args});

    }

    static Class stringArrayClass;

    static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an unchecked error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
