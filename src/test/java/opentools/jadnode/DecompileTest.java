/*
 * Tests that JadClassFileNode.getStubSource shows JAD's output behind HEADER, or falls back to the
 * IDE's stub starting with IDE_STUB when JAD may not run, fails or hangs. Each test points the JAD
 * path setting at an executable: the file under stubs/jad, or a shell script written into the
 * temporary folder. The JAD settings are global, so setUp clears them all and accepts the license
 * again before every test. Scripts that log each run and echo their arguments let the tests count
 * JAD runs and read the exact command line the node builds.
 */
package opentools.jadnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.borland.primetime.properties.Settings;
import com.borland.primetime.vfs.ArchiveFilesystem;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DecompileTest {
    private static final String HEADER = "// Source decompiled using JADClassFileNode Open Tool";
    private static final String IDE_STUB = "// Stub source of ";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static class Sample {
        int sampleMethod() {
            return new Inner().innerMethod();
        }

        class Inner {
            int innerMethod() {
                return 42;
            }
        }
    }

    @Before
    public void setUp() {
        // tests begin behind the license: its acceptance is a stored setting
        Settings.clear();
        JadPropertyGroup.JAD_PROPERTY_ACCEPTED.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_PATH.setValue(new File("stubs/jad").getAbsolutePath());
    }

    private static File classFile(Class type) throws Exception {
        return new File(type.getResource(type.getName().replaceAll(".*\\.", "") + ".class").toURI());
    }

    private static JadClassFileNode node(File classFile) throws Exception {
        // The project and the parent node are passed as null; only the Url is used here.
        return new JadClassFileNode(null, null, new Url(classFile));
    }

    /**
     * Puts a shell script with the given body in place of JAD.
     */
    private void jadScript(String body) throws Exception {
        File script = folder.newFile("jad");
        // The shebang makes /bin/sh run the body, so these tests need a POSIX shell.
        Files.write(script.toPath(), ("#!/bin/sh\n" + body).getBytes());
        // The node runs this path as JAD's executable, so the file needs its execute bit.
        script.setExecutable(true);
        JadPropertyGroup.JAD_PROPERTY_PATH.setValue(script.getPath());
    }

    /**
     * A script in place of JAD: it notes each run in runs.log and prints its arguments.
     */
    private File argumentsScript() throws Exception {
        // Each run appends one line to runs.log, so the log's line count equals the number of JAD
        // runs. echo "$@" prints the arguments joined by spaces, and the node then shows that line
        // as the source.
        jadScript("echo run >> " + folder.getRoot() + "/runs.log\necho \"$@\"\n");
        return new File(folder.getRoot(), "runs.log");
    }

    @Test
    public void classFileOnDiskShowsTheDecompiledSource() throws Exception {
        String source = node(classFile(DecompileTest.class)).getStubSource();
        assertTrue(source, source.startsWith(HEADER));
        assertTrue(source, source.contains("public void classFileOnDiskShowsTheDecompiledSource()"));
    }

    @Test
    public void archiveEntryShowsItsInnerClassesAndLeavesNoTempFiles() throws Exception {
        File jar = folder.newFile("sample.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (Class type : new Class[] {Sample.class, Sample.Inner.class}) {
                out.putNextEntry(new JarEntry("opentools/jadnode/" + classFile(type).getName()));
                out.write(Files.readAllBytes(classFile(type).toPath()));
            }
        }
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        List<String> before = Arrays.asList(tmp.list());

        Url url = new Url(new ArchiveFilesystem(jar), "opentools/jadnode/DecompileTest$Sample.class");
        String source = new JadClassFileNode(null, null, url).getStubSource();

        assertTrue(source, source.startsWith(HEADER));
        assertTrue(source, source.contains("int sampleMethod()"));
        assertTrue(source, source.contains("int innerMethod()"));
        for (String name : tmp.list()) {
            assertTrue(name, before.contains(name) || !(name.startsWith("jad") || name.startsWith("DecompileTest$")));
        }
    }

    @Test
    public void ideStubIsShownWhenJadMayNotRun() throws Exception {
        // One node serves all three stages, so each call to getStubSource must read the settings
        // again.
        JadClassFileNode node = node(classFile(DecompileTest.class));

        JadPropertyGroup.JAD_PROPERTY_ACCEPTED.setBoolean(false);
        assertTrue(node.getStubSource().startsWith(IDE_STUB));

        JadPropertyGroup.JAD_PROPERTY_ACCEPTED.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_USE_JAD.setBoolean(false);
        assertTrue(node.getStubSource().startsWith(IDE_STUB));

        JadPropertyGroup.JAD_PROPERTY_USE_JAD.setBoolean(true);
        // The path names a file that the test never creates.
        JadPropertyGroup.JAD_PROPERTY_PATH.setValue(new File(folder.getRoot(), "missing").getPath());
        assertTrue(node.getStubSource().startsWith(IDE_STUB));
    }

    @Test
    public void ideStubIsShownWhenJadStaysSilentPastTheTimeout() throws Exception {
        // exec replaces the shell with sleep, so the process the node starts is the sleep itself.
        jadScript("exec sleep 20\n");

        long start = System.currentTimeMillis();
        assertTrue(node(classFile(DecompileTest.class)).getStubSource().startsWith(IDE_STUB));
        // The 15 s bound sits below the 20 s sleep, so this passes only if the node gives up on
        // JAD well before the script would end.
        assertTrue(System.currentTimeMillis() - start < 15000);
    }

    @Test
    public void ideStubIsShownWhenJadExitsWithoutOutput() throws Exception {
        // The script prints nothing and exits with status 1.
        jadScript("exit 1\n");
        assertTrue(node(classFile(DecompileTest.class)).getStubSource().startsWith(IDE_STUB));
    }

    @Test
    public void jadRunsAgainOnlyAfterASettingChanges() throws Exception {
        File runs = argumentsScript();
        JadClassFileNode node = node(classFile(DecompileTest.class));

        String first = node.getStubSource();
        // An equal second result with a single logged run shows that the source is kept between
        // calls.
        assertEquals(first, node.getStubSource());
        assertEquals(1, Files.readAllLines(runs.toPath()).size());

        // Changing any JAD setting makes the next call run JAD again, and the new flag appears in
        // its output.
        JadPropertyGroup.JAD_PROPERTY_DISASSM.setBoolean(true);
        assertTrue(node.getStubSource().contains(" -dis "));
        assertEquals(2, Files.readAllLines(runs.toPath()).size());
    }

    @Test
    public void storedOptionsReachJadsCommandLine() throws Exception {
        argumentsScript();
        JadPropertyGroup.JAD_PROPERTY_USE_INDENT_COUNT.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_USE_CONVERSION.setBoolean(true);
        JadPropertyGroup.JAD_INTEGERS_RADIX.setValue("16");
        JadPropertyGroup.JAD_LONGS_RADIX.setValue("8");
        JadPropertyGroup.JAD_PROPERTY_USE_PR_CLASS.setBoolean(true);
        JadPropertyGroup.JAD_PROPERTY_PR_CLASS.setValue("X");
        File file = classFile(DecompileTest.class);

        String source = node(file).getStubSource();
        // Cleared settings supply -p, -o, -noctor, the indent width 4 and the pack count 3; the
        // stored options follow in this order, then the class file's path. The leading "\n" is
        // there because the echoed arguments follow HEADER on a line of their own.
        assertTrue(source, source.endsWith(
            "\n-p -o -noctor -t4 -i -pi3 -pcX -radix16 -lradix8 " + file.getPath() + "\n"));
    }
}
