/*
 * Holds one game's data together with four pools of reusable entries: move steps, labels,
 * annotations and variations. Each pool starts as four placeholder entries, and its index field
 * marks the last entry in use. That index is -1 for none in steps, annotations and variations, but
 * 0 in labels. reset clears the scalar fields and resets only the entries up to each index. It
 * also swaps any pool whose index reached 4 or more for a fresh four-entry list, so a record can
 * be recycled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameRecord2 {

    public int code;
    public long createdAt;
    public long updatedAt;
    public String name;
    public Double rating;
    public Long userId;
    public Long ownerId;
    public String note;
    public List moves;
    public Board board;
    public String fen;


    public List steps;
    /**
     * -1 means no step is in use; reset walks entries 0 through this index.
     */
    public int stepIndex;

    public List labels;
    /**
     * Unlike the other indexes, 0 is the idle value here, so reset skips the labels when it is 0
     * and leaves entry 0 as it is.
     */
    public int labelIndex;

    public List annotations;
    public int annotationIndex;

    public List variations;
    public int variationIndex;


    /**
     * Fills every pool with four placeholder entries, so indexes 0 to 3 can be used without
     * growing the lists.
     */
    public GameRecord2() {
        this.moves = CollectionsKt.emptyList();
        this.fen = "";
        int stepCap = 4;
        List stepList = new ArrayList<>(stepCap);

        for (int index = 0; index < stepCap; ++index) {
            // Placeholder step built with the same arguments reset uses when it replaces the list.
            MoveStep step = new MoveStep(null, 0, false, 0L, 0.0, null, 63, null);
            stepList.add(step);
        }

        this.steps = stepList;
        this.stepIndex = -1;
        stepCap = 4;
        List labelList = new ArrayList<>(stepCap);

        for (int index = 0; index < stepCap; ++index) {
            labelList.add("");
        }

        this.labels = labelList;
        this.labelIndex = 0;
        stepCap = 4;
        List annotationList = new ArrayList<>(stepCap);

        for (int index = 0; index < stepCap; ++index) {
            Annotation annotation = new Annotation(null, null, 0, 7, null);
            annotationList.add(annotation);
        }

        this.annotations = annotationList;
        this.annotationIndex = -1;
        stepCap = 4;
        List variationList = new ArrayList<>(stepCap);

        for (int index = 0; index < stepCap; ++index) {
            Variation variation = new Variation(null, null, null, 7, null);
            variationList.add(variation);
        }

        this.variations = variationList;
        this.variationIndex = -1;
    }

    public final void reset() {
        this.code = 0;
        this.createdAt = 0L;
        this.updatedAt = 0L;
        this.name = null;
        this.rating = null;
        this.userId = null;
        this.ownerId = null;
        this.note = null;
        this.moves = CollectionsKt.emptyList();
        this.board = null;
        this.fen = "";
        int index;
        int count;
        // Example: stepIndex 5 resets steps 0 to 5, then replaces the list with four new steps
        // because 5 >= 4. stepIndex 2 resets steps 0 to 2 in place and keeps the list.
        if (this.stepIndex >= 0) {
            index = 0;
            count = this.stepIndex + 1;

            while (index < count) {
                ((MoveStep) this.steps.get(index)).reset();
                ++index;
            }

            if (this.stepIndex >= 4) {
                int capacity = 4;
                List stepList = new ArrayList<>(capacity);

                for (index = 0; index < capacity; ++index) {
                    MoveStep step = new MoveStep(null, 0, false, 0L, 0.0, null, 63, null);
                    stepList.add(step);
                }

                this.steps = stepList;
            }

            this.stepIndex = -1;
        }

        // The test is > 0 rather than >= 0 because 0 is the labels' idle value.
        if (this.labelIndex > 0) {
            index = 0;
            count = this.labelIndex + 1;

            while (index < count) {
                // Labels are plain strings, so they are overwritten with "" instead of being
                // reset.
                this.labels.set(index, "");
                ++index;
            }

            if (this.labelIndex >= 4) {
                int capacity = 4;
                List labelList = new ArrayList<>(capacity);

                for (index = 0; index < capacity; ++index) {
                    labelList.add("");
                }

                this.labels = labelList;
            }

            this.labelIndex = 0;
        }

        if (this.annotationIndex >= 0) {
            index = 0;
            count = this.annotationIndex + 1;

            while (index < count) {
                ((Annotation) this.annotations.get(index)).reset();
                ++index;
            }

            if (this.annotationIndex >= 4) {
                int capacity = 4;
                List annotationList = new ArrayList<>(capacity);

                for (index = 0; index < capacity; ++index) {
                    Annotation annotation = new Annotation(null, null, 0, 7, null);
                    annotationList.add(annotation);
                }

                this.annotations = annotationList;
            }

            this.annotationIndex = -1;
        }

        if (this.variationIndex >= 0) {
            index = 0;
            count = this.variationIndex + 1;

            while (index < count) {
                ((Variation) this.variations.get(index)).reset();
                ++index;
            }

            if (this.variationIndex >= 4) {
                int capacity = 4;
                List variationList = new ArrayList<>(capacity);

                for (index = 0; index < capacity; ++index) {
                    Variation variation = new Variation(null, null, null, 7, null);
                    variationList.add(variation);
                }

                this.variations = variationList;
            }

            this.variationIndex = -1;
        }

    }

    /**
     * Stores every argument as given, lists included, and builds no pools. reset later reads
     * entries 0 through each index, so each list needs at least index + 1 entries.
     */
    public GameRecord2(int code, long createdAt, long updatedAt, String name, Double rating, Long userId, Long ownerId, String note, List moves, Board board, String fen, List steps, int stepIndex, List labels, int labelIndex, List annotations, int annotationIndex, List variations, int variationIndex) {
        this.code = code;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.rating = rating;
        this.userId = userId;
        this.ownerId = ownerId;
        this.note = note;
        this.moves = moves;
        this.board = board;
        this.fen = fen;
        this.steps = steps;
        this.stepIndex = stepIndex;
        this.labels = labels;
        this.labelIndex = labelIndex;
        this.annotations = annotations;
        this.annotationIndex = annotationIndex;
        this.variations = variations;
        this.variationIndex = variationIndex;
    }
}
