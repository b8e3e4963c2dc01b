// Host side: stands in for dalvik.system.DexFile, which has no dex file to read under Robolectric. It lists the
// classes of ARouter's generated route package from the JVM class path, so that ARouter.init finds its routes.
package pda.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    /**
     * The file is ignored here, whereas DexFile opens the named dex file.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    /**
     * Unlike DexFile, which lists every class in its own file, this lists only the classes
     * directly in the route package, from the class path's directories and jars.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        String dir = PACKAGE.replace('.', '/');
        Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.getPath()).list();
                if (files == null) {
                    continue;
                }
                for (String f : files) {
                    if (f.endsWith(".class")) {
                        names.add(PACKAGE + "." + f.substring(0, f.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                URLConnection c = url.openConnection();
                JarFile jar = ((JarURLConnection) c).getJarFile();
                for (JarEntry e : Collections.list(jar.entries())) {
                    String n = e.getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
