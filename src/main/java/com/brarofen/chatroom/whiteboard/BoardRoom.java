package com.brarofen.chatroom.whiteboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Board room of the guess-and-draw game. The shared board service the game joins by uuid and
 * token cannot be had here: this stand-in keeps each room's strokes in this process (one scene per
 * uuid), so the painter's strokes show on every BoardView joined to the same uuid; only a writer's
 * view takes touches.
 */
public class BoardRoom implements IBoardRoom {

    private static final Map<String, BoardView.Scene> SCENES = new HashMap<>();

    private double whiteBoardRealWidth;
    private double whiteBoardRealHeight;
    private BoardView view;
    private PaintToolsListener paintToolsListener;
    private String uuid;
    private boolean writer;
    private int penColor = BoardView.DEFAULT_COLOR;
    private boolean eraser;

    @Override
    public double getWhiteBoardRealWidth() {
        return whiteBoardRealWidth;
    }

    @Override
    public void setWhiteBoardRealWidth(double width) {
        whiteBoardRealWidth = width;
    }

    @Override
    public double getWhiteBoardRealHeight() {
        return whiteBoardRealHeight;
    }

    @Override
    public void setWhiteBoardRealHeight(double height) {
        whiteBoardRealHeight = height;
    }

    @Override
    public void join(String uuid, String token, String uid, boolean isWriter, boolean needClear) {
        this.uuid = uuid;
        this.writer = isWriter;
        BoardView.Scene scene;
        synchronized (SCENES) {
            scene = SCENES.get(uuid);
            if (scene == null) {
                scene = new BoardView.Scene();
                SCENES.put(uuid, scene);
            }
        }
        if (needClear) {
            scene.clear();
        }
        if (view != null) {
            view.bind(scene, isWriter);
        }
    }

    @Override
    public void disconnect() {
        uuid = null;
        writer = false;
        if (view != null) {
            view.bind(null, false);
        }
    }

    @Override
    public void cleanScene() {
        if (view != null && view.getScene() != null) {
            view.getScene().clear();
            view.invalidate();
        }
    }

    @Override
    public void hideClosePaintTools() {
        if (paintToolsListener != null) {
            paintToolsListener.onClosePaintTools();
        }
    }

    @Override
    public void resumePaintToolsState() {
        if (view != null) {
            view.setPen(penColor, eraser);
        }
    }

    /** The painter's choice, kept so that resumePaintToolsState can give it back. */
    @Override
    public void choosePen(int color, boolean eraser) {
        this.penColor = color;
        this.eraser = eraser;
        resumePaintToolsState();
    }

    public boolean isWriter() {
        return writer && uuid != null;
    }

    @Override
    public void attachView(BoardView view) {
        this.view = view;
    }

    @Override
    public void setPaintToolsListener(PaintToolsListener listener) {
        this.paintToolsListener = listener;
    }
}
