package jad;

import org.benf.cfr.reader.api.CfrDriver;
import org.benf.cfr.reader.api.ClassFileSource;
import org.benf.cfr.reader.api.OutputSinkFactory;
import org.benf.cfr.reader.bytecode.analysis.parse.utils.Pair;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JAD decompiler, a native program that can't be had here; stubs/jad runs it.
 * It takes JAD's command line as the plug-in builds it, "jad -p -o <options...> <file>", and
 * writes the source of the class in <file> to standard output, handing the decompiling to CFR.
 * The file's name need not end in ".class"; its inner classes are read from its own directory
 * (Outer$Inner.class), as JAD does. Of JAD's options only -nolvt and -noinner have a CFR
 * counterpart; all others are accepted and ignored. A file that can't be read or decompiled gives
 * a message on standard error and exit code 1.
 */
public class Jad {

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: jad -p [options] <file>");
            System.exit(2);
        }
        // Only the last argument is read as a class file, and every argument before it counts as
        // an option. JAD itself accepts several files in one call.
        final File file = new File(args[args.length - 1]);
        final byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException ex) {
            System.err.println("jad: can't read " + file + ": " + ex);
            System.exit(1);
            return;
        }
        Map<String, String> options = new HashMap<String, String>();
        List<String> jadOptions = Arrays.asList(args).subList(0, args.length - 1);
        if (jadOptions.contains("-nolvt")) {
            options.put("usenametable", "false");
        }
        if (jadOptions.contains("-noinner")) {
            options.put("innerclasses", "false");
        }
        final boolean[] failed = {false};
        OutputSinkFactory output = new OutputSinkFactory() {
            public List<SinkClass> getSupportedSinks(SinkType type, Collection<SinkClass> available) {
                return Collections.singletonList(SinkClass.STRING);
            }

            public <T> Sink<T> getSink(final SinkType type, SinkClass sinkClass) {
                return text -> {
                    if (type == SinkType.JAVA) {
                        System.out.println(text);
                    } else if (type == SinkType.EXCEPTION) {
                        failed[0] = true;
                        System.err.println("jad: can't decompile " + file + ": " + text);
                    }
                };
            }
        };
        // Serves the input file under its own path and the inner classes from its directory; CFR
        // looks up all other classes itself.
        ClassFileSource classes = new ClassFileSource() {
            public void informAnalysisRelativePathDetail(String usePath, String classFilePath) {
            }

            public Collection<String> addJar(String jarPath) {
                return null;
            }

            public String getPossiblyRenamedPath(String path) {
                return path;
            }

            public Pair<byte[], String> getClassFileContent(String path) throws IOException {
                if (path.equals(file.getPath())) {
                    return Pair.make(bytes, path);
                }
                File inner = new File(file.getAbsoluteFile().getParentFile(), new File(path).getName());
                if (inner.getName().contains("$") && inner.isFile()) {
                    return Pair.make(Files.readAllBytes(inner.toPath()), path);
                }
                return null;
            }
        };
        CfrDriver cfr = new CfrDriver.Builder().withOptions(options).withOverrideClassFileSource(classes)
            .withOutputSink(output).build();
        cfr.analyse(Collections.singletonList(file.getPath()));
        System.exit(failed[0] ? 1 : 0);
    }
}
