/*
 * Sorts ElementFields records into nine lists chosen by the exact text of their ELEMENT_TYPE
 * value, with index 0 taking any type that matches no constant. The getters hand out the stored
 * Vector objects themselves. read and write stream the nine lists in index order, each list as an
 * int count followed by that many records. init replaces all nine lists, and the constructor calls
 * it, so every list exists before add or read runs.
 */
package atl.scsi;

import atl.util.FieldRecord;
import atl.util.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class gc implements Streamable {
    public static final String ROBOT_TYPE = "Robot";
    public static final String DRIVE_TYPE = "Drive";
    public static final String IMPEXP_TYPE = "ImpExp";
    public static final String STORAGE_TYPE = "Storage";
    public static final String PTM_TYPE = "PTM";
    public static final String IMPORT_TYPE = "Import";
    public static final String EXPORT_TYPE = "Export";
    public static final String CLEANING_TYPE = "Cleaning";
    private int elementCount;

    private final int ROBOT_INDEX = 1;
    private final int DRIVE_INDEX = 2;
    private final int IMPEXP_INDEX = 3;
    private final int STORAGE_INDEX = 4;
    private final int PTM_INDEX = 5;
    private final int IMPORT_INDEX = 6;
    private final int EXPORT_INDEX = 7;
    private final int CLEANING_INDEX = 8;
    /**
     * This is eight named types plus index 0 for types that match none of them.
     */
    private final int INDEX_COUNT = 9; // includes index zero for unknown type

    /**
     * The array starts with nine null entries, and init must fill them before any add, get or
     * read.
     */
    private Vector /* of ElementFields types */[] elementsByType = new Vector[INDEX_COUNT];

    public gc() {
        init();
    }

    /**
     * Adds an element to the map.
     *
     * @param element the element to add
     */
    public void add(ElementFields element) {
        // The type must be present, because calling equals on a null type throws
        // NullPointerException. The match is exact and case-sensitive, so "drive" goes to the
        // unknown list at index 0, not to drives.
        String type = element.getValue("ELEMENT_TYPE");

        if (type.equals(gc.STORAGE_TYPE)) {
            elementsByType[STORAGE_INDEX].addElement(element);
        } else if (type.equals(gc.ROBOT_TYPE)) {
            elementsByType[ROBOT_INDEX].addElement(element);
        } else if (type.equals(gc.DRIVE_TYPE)) {
            elementsByType[DRIVE_INDEX].addElement(element);
        } else if (type.equals(gc.IMPEXP_TYPE)) {
            elementsByType[IMPEXP_INDEX].addElement(element);
        } else if (type.equals(gc.PTM_TYPE)) {
            elementsByType[PTM_INDEX].addElement(element);
        } else if (type.equals(gc.IMPORT_TYPE)) {
            elementsByType[IMPORT_INDEX].addElement(element);
        } else if (type.equals(gc.EXPORT_TYPE)) {
            elementsByType[EXPORT_INDEX].addElement(element);
        } else if (type.equals(gc.CLEANING_TYPE)) {
            elementsByType[CLEANING_INDEX].addElement(element);
        } else {
            elementsByType[0].addElement(element);
        }
    }

    /**
     * Empties the map.
     */
    public void init() {
        int i;

        // Fresh Vectors are created rather than the old ones emptied, so a list obtained earlier
        // from a getter keeps its contents and is no longer part of this map.
        for (i = 0; i < INDEX_COUNT; i++) {
            elementsByType[i] = new Vector();
        }
    }

    public Vector getCleaning() {
        // This returns the stored list itself, so adding to or removing from it changes this map
        // directly. The same holds for every getter.
        return elementsByType[CLEANING_INDEX];
    }

    public Vector getDrives() {
        return elementsByType[DRIVE_INDEX];
    }

    public Vector getExports() {
        return elementsByType[EXPORT_INDEX];
    }

    public Vector getImpExp() {
        return elementsByType[IMPEXP_INDEX];
    }

    public Vector getImports() {
        return elementsByType[IMPORT_INDEX];
    }

    public Vector getPtms() {
        return elementsByType[PTM_INDEX];
    }

    public Vector getRobots() {
        return elementsByType[ROBOT_INDEX];
    }

    public Vector getStorage() {
        return elementsByType[STORAGE_INDEX];
    }

    public Vector getOthers() {
        return elementsByType[0];
    }

    public void read(DataInputStream input, int version) throws IOException {
        int type, numElements, j;
        FieldRecord data;

        // The lists are replaced first, so the stream fully defines the map's contents.
        init();
        for (type = 0; type < INDEX_COUNT; type++) {
            // Nine counts are read, in index order starting at 0. For example, counts 0, 1, 2, 0,
            // 5, 0, 0, 0, 0 give one robot, two drives and five storage elements.
            numElements = input.readInt();
            for (j = 0; j < numElements; j++) {
                data = new ElementFields();
                data.read(input, version);
                // Records are filed by their position in the stream, not by their ELEMENT_TYPE, so
                // a record read under index 2 stays in drives whatever its type says.
                elementsByType[type].addElement(data);
            }
        }
    }

    /**
     * Returns the contents of the map as a String.
     *
     * @return the contents of the map as a String
     */
    public String toString() {
        int i;
        int count;
        String string;
        ElementFields data;

        string = new String();
        // Unknown types print first, then the types from robot to cleaning, with one line per
        // element.
        for (int type = 0; type < INDEX_COUNT; type++) {
            count = elementsByType[type].size();
            for (i = 0; i < count; i++) {
                data = (ElementFields) elementsByType[type].elementAt(i);
                string += data.toString();
                string += "\n";
            }
        }
        return string;
    }

    public void write(DataOutputStream output, int version) throws IOException {
        int i;
        int count;

        for (int type = 0; type < INDEX_COUNT; type++) {
            count = elementsByType[type].size();
            // The count must come before its records, because read uses it to know where the next
            // list starts. An empty list writes just a 0.
            output.writeInt(count);
            for (i = 0; i < count; i++) {
                ElementFields data = (ElementFields) elementsByType[type].elementAt(i);
                data.write(output, version);
            }
        }
    }
}
