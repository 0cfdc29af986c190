/*
 * Mutable static state shared by all screens, lasting as long as the process.
 */
package common;

import java.io.File;
import java.util.ArrayList;

/**
 * State shared by the screens: the app folder on external storage, the share text and the list of
 * saved creations.
 */
public class AppData {
    public static String folderName = "MyNameMeaning";
    public static String shareTitle = "The meaning of my name";
    public static String creatorName = "My Name Meaning";
    public static boolean editMode;
    /**
     * Never cleared here, so calling loadCreations twice on the same folder lists each picture
     * twice.
     */
    public static ArrayList<String> creationList = new ArrayList<>();

    /**
     * Adds the path of each picture in the folder to creationList. A missing folder adds nothing.
     */
    public static void loadCreations(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Order follows listFiles, which does not sort its result.
        for (File file : files) {
            if (file.getName().endsWith(".png")) {
                creationList.add(file.getAbsolutePath());
            }
        }
    }
}
