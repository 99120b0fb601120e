package host;

import com.borland.jbuilder.node.ClassFileNode;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;
import com.borland.primetime.vfs.ArchiveFilesystem;
import com.borland.primetime.vfs.Url;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Host example: a plain stand-in for the IDE, which loads open tools as the IDE does. It reads the
 * settings file (system property host.settings, by default ~/.jadnode-host.properties), calls
 * initOpenTool on every class named by an OpenTools-* entry of a jar manifest on the class path,
 * then for each argument
 * - "-options" shows the modal "IDE Options" dialog with a tab for each registered page;
 * - a class file path, or "archive.jar!/p/Foo.class", makes the node class registered for its
 *   extension and prints its getStubSource();
 * and exits.
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        File settings = new File(System.getProperty("host.settings",
            new File(System.getProperty("user.home"), ".jadnode-host.properties").getPath()));
        PropertyManager.load(settings);
        loadOpenTools();
        for (String arg : args) {
            if (arg.equals("-options")) {
                showOptions(settings);
            } else {
                System.out.println(open(arg).getStubSource());
            }
        }
        // Open tools may leave threads behind, such as a java.util.Timer.
        System.exit(0);
    }

    static void loadOpenTools() throws Exception {
        Enumeration<URL> manifests = HostExample.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                for (Map.Entry<Object, Object> entry : new Manifest(in).getMainAttributes().entrySet()) {
                    if (entry.getKey().toString().startsWith("OpenTools-")) {
                        for (String name : entry.getValue().toString().trim().split("\\s+")) {
                            // Open Tools API version 4.0
                            Class.forName(name).getMethod("initOpenTool", byte.class, byte.class)
                                .invoke(null, (byte)4, (byte)0);
                        }
                    }
                }
            }
        }
    }

    static ClassFileNode open(String path) throws Exception {
        int archiveEnd = path.indexOf("!/");
        Url url = archiveEnd < 0 ? new Url(new File(path))
            : new Url(new ArchiveFilesystem(new File(path.substring(0, archiveEnd))), path.substring(archiveEnd + 2));
        String name = url.getName();
        Class nodeClass = FileNode.getFileNodeClass(name.substring(name.lastIndexOf('.') + 1));
        if (nodeClass == null) {
            nodeClass = ClassFileNode.class;
        }
        return (ClassFileNode)nodeClass.getConstructor(Project.class, Node.class, Url.class)
            .newInstance(null, null, url);
    }

    static void showOptions(final File settings) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                final JDialog dialog = new JDialog(new Browser("Host example"), "IDE Options", true);
                final List<PropertyPage> pages = new ArrayList<PropertyPage>();
                JTabbedPane tabs = new JTabbedPane();
                for (PropertyGroup group : PropertyManager.getPropertyGroups()) {
                    PropertyPageFactory factory = group.getPageFactory(null);
                    if (factory != null) {
                        PropertyPage page = factory.createPropertyPage();
                        page.readProperties();
                        tabs.addTab(factory.getPageName(), page);
                        pages.add(page);
                    }
                }
                JButton ok = new JButton("OK");
                ok.addActionListener(e -> {
                    for (PropertyPage page : pages) {
                        if (!page.isPageValid()) {
                            return;
                        }
                    }
                    for (PropertyPage page : pages) {
                        page.writeProperties();
                    }
                    try {
                        PropertyManager.save(settings);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    dialog.dispose();
                });
                JButton cancel = new JButton("Cancel");
                cancel.addActionListener(e -> dialog.dispose());
                JPanel buttons = new JPanel();
                buttons.add(ok);
                buttons.add(cancel);
                dialog.getContentPane().add(tabs, BorderLayout.CENTER);
                dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
                dialog.pack();
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        });
    }
}
