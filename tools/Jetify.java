import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Build helper (run by the pom as a JDK 11+ single-file source program):
 * rewrites android.support.* references in old AARs/JARs to androidx.* with the
 * jetifier-processor library (what Gradle's android.enableJetifier does).
 * Usage: java -cp <jetifier-processor classpath> tools/Jetify.java OUT_DIR IN_FILE...
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        File outDir = new File(args[0]);
        outDir.mkdirs();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            File in = new File(args[i]);
            mappings.add(new FileMapping(in, new File(outDir, in.getName())));
        }
        // default.config plus an "ignore" rule for the FileProvider meta-data key,
        // which androidx still spells android.support.FILE_PROVIDER_PATHS
        String config;
        try (InputStream in = ConfigParser.class.getResourceAsStream("/default.generated.config")) {
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        config = config.replaceFirst("\"rules\"\\s*:\\s*\\[",
                "\"rules\": [ { \"from\": \"android/support/FILE_PROVIDER_PATHS\", \"to\": \"ignore\" },");
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.parseFromString(config),
                /* dataBindingMode */ false, /* rewritingSupportLib */ false,
                /* reversedMode */ false, /* stripSignatures */ true,
                /* useFallbackIfTypeIsMissing */ true, /* versionSetName */ null);
        processor.transform2(mappings, /* copyUnmodifiedLibsAlso */ true, /* skipLibsWithAndroidXReferences */ false);
        System.out.println("jetified " + mappings.size() + " file(s) into " + outDir);
    }
}
