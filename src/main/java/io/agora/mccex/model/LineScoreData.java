package io.agora.mccex.model;

/**
 * The score of one sung lyric line: when it was scored, the line's index (from 0) and score, how
 * many lines there are, the running total of line scores and the energy score.
 */
public class LineScoreData {
    private final long progressInMs;
    private final int performedLineIndex;
    private final int linePitchScore;
    private final int performedTotalLines;
    private final float cumulativeTotalLinePitchScores;
    private final float energyScore;

    public LineScoreData(long progressInMs, int performedLineIndex, int linePitchScore, int performedTotalLines,
                         float cumulativeTotalLinePitchScores, float energyScore) {
        this.progressInMs = progressInMs;
        this.performedLineIndex = performedLineIndex;
        this.linePitchScore = linePitchScore;
        this.performedTotalLines = performedTotalLines;
        this.cumulativeTotalLinePitchScores = cumulativeTotalLinePitchScores;
        this.energyScore = energyScore;
    }

    public long getProgressInMs() {
        return progressInMs;
    }

    public int getPerformedLineIndex() {
        return performedLineIndex;
    }

    public int getLinePitchScore() {
        return linePitchScore;
    }

    public int getPerformedTotalLines() {
        return performedTotalLines;
    }

    public float getCumulativeTotalLinePitchScores() {
        return cumulativeTotalLinePitchScores;
    }

    public float getEnergyScore() {
        return energyScore;
    }
}
