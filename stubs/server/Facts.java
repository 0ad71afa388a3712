// Stand-in for the app's own server: the plain facts it starts from (states, regions, zip codes and
// its settings), read from the files in stubs/server/data, or from the classpath beside this class.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

final class Facts {
    /** id, country_id, state_code, state_name */
    final List<String[]> states;
    /** id, state_id, region */
    final List<String[]> regions;
    /** zipcode, city, state_id, lat, lng */
    final List<String[]> zipCodes;
    final Properties settings = new Properties();

    private Facts() throws IOException {
        states = table("states.tsv");
        regions = table("regions.tsv");
        zipCodes = table("zipcodes.tsv");
        try (InputStream in = open("settings.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    static Facts load() {
        try {
            return new Facts();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String setting(String key) {
        return settings.getProperty(key, "");
    }

    /** A comma separated setting as a list; empty when unset. */
    List<String> settingList(String key) {
        String value = setting(key).trim();
        return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split("\\s*,\\s*"));
    }

    String[] state(int id) {
        for (String[] state : states) {
            if (Integer.parseInt(state[0]) == id) {
                return state;
            }
        }
        return null;
    }

    /** The rows of a zip code (one per city), empty when unknown. */
    List<String[]> zip(String zipCode) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : zipCodes) {
            if (row[0].equals(zipCode == null ? null : zipCode.trim())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(name), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        }
        return rows;
    }

    private static InputStream open(String name) throws IOException {
        File file = new File("stubs/server/data", name);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        InputStream in = Facts.class.getResourceAsStream("data/" + name);
        if (in == null) {
            throw new IOException("Missing data file " + name + " (run from the project folder)");
        }
        return in;
    }
}
