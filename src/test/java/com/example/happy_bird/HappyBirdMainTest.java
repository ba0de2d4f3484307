/*
 * Drives the game UI by starting HappyBirdMain on a new Stage, pressing buttons as a player would,
 * and checking which controls are then visible. The toolkit starts once before all tests. Each
 * test passes its checks to play, which runs start and the checks together on the JavaFX thread
 * and reports the outcome back through a future. The lookup helpers search only the direct
 * children of the scene root, by type and exact text, so a nested control would not be found.
 */
package com.example.happy_bird;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jeder Test startet das Spiel auf einer echten Stage und drückt die Buttons wie ein Spieler
 */
class HappyBirdMainTest {

    @BeforeAll
    static void startToolkit() {
        // Platform.startup may run only once per JVM, which is why it sits in a static @BeforeAll
        // method.
        Platform.startup(() -> { });
        //Sonst beendet sich JavaFX, sobald das erste Fenster geschlossen wird
        Platform.setImplicitExit(false);
    }

    //Startet das Spiel, führt die Prüfung auf dem JavaFX Thread aus und schließt das Fenster
    private static void play(Consumer<Stage> check) throws Exception {
        // The future carries success or failure from the JavaFX thread back to the waiting test
        // thread.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            Stage stage = new Stage();
            try {
                new HappyBirdMain().start(stage);
                check.accept(stage);
                done.complete(null);
            } catch (Throwable t) {
                // Catching Throwable also catches AssertionError, which is not an Exception;
                // without this a failed check would leave the test waiting until the timeout.
                done.completeExceptionally(t);
            } finally {
                // The stage is hidden even when the check fails, so no windows are left open
                // between tests.
                stage.hide();
            }
        });
        // get rethrows a failure wrapped in ExecutionException, and throws TimeoutException after
        // 30 seconds without a result.
        done.get(30, TimeUnit.SECONDS);
    }

    private static <T extends Node> List<T> all(Stage stage, Class<T> type) {
        // Keeps the scene graph's child order, which the position checks in
        // startGameShowsBirdAndPipes depend on.
        return stage.getScene().getRoot().getChildrenUnmodifiable().stream()
                .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static <T extends Labeled> T find(Stage stage, Class<T> type, String text) {
        // Throws NoSuchElementException when nothing matches; with duplicate texts the first child
        // wins. The type filter keeps the label and the button both named "EINSTELLUNGEN" apart.
        return all(stage, type).stream().filter(node -> node.getText().equals(text)).findFirst().orElseThrow();
    }

    private static void press(Stage stage, String text) {
        // fire runs the button's action directly on this thread, so the new screen can be checked
        // right after this returns.
        find(stage, Button.class, text).fire();
    }

    private static void assertMenu(Stage stage, boolean visible) {
        for (String text : new String[] {"START", "HIGHSCORES", "EINSTELLUNGEN"}) {
            // The button text is passed as the assertion message, so a failure names the button.
            assertEquals(visible, find(stage, Button.class, text).isVisible(), text);
        }
    }

    @Test
    void startShowsWindowWithMenu() throws Exception {
        play(stage -> {
            assertEquals("Happy Bird", stage.getTitle());
            assertTrue(stage.isShowing());
            assertTrue(find(stage, Label.class, "Happy Bird").isVisible());
            assertMenu(stage, true);
            assertFalse(find(stage, Button.class, "ZURÜCK").isVisible());
            Pane pane = (Pane) stage.getScene().getRoot();
            // isError is true when the first background image could not be loaded.
            assertFalse(pane.getBackground().getImages().get(0).getImage().isError());
        });
    }

    @Test
    void startButtonShowsStartForm() throws Exception {
        play(stage -> {
            press(stage, "START");
            assertMenu(stage, false);
            assertTrue(find(stage, Label.class, "Name:").isVisible());
            assertTrue(find(stage, Label.class, "Kürzel:").isVisible());
            assertEquals(2, all(stage, TextField.class).stream().filter(Node::isVisible).count());
            assertTrue(find(stage, Button.class, "SPIEL STARTEN").isVisible());
            assertTrue(find(stage, Button.class, "ZURÜCK").isVisible());
        });
    }

    @Test
    void startGameShowsBirdAndPipes() throws Exception {
        play(stage -> {
            press(stage, "START");
            press(stage, "SPIEL STARTEN");
            List<ImageView> views = all(stage, ImageView.class);
            assertEquals(3, views.size());
            // Expected layout positions in child order: the first view sits at x 50, and the other
            // two share x 400, at y 0 and y 430.
            double[][] places = {{50, 325}, {400, 0}, {400, 430}};
            for (int i = 0; i < places.length; i++) {
                assertEquals(places[i][0], views.get(i).getLayoutX());
                assertEquals(places[i][1], views.get(i).getLayoutY());
                assertFalse(views.get(i).getImage().isError());
            }
            assertTrue(all(stage, TextField.class).stream().noneMatch(Node::isVisible));
            // Labeled covers both Label and Button, so every label and button must be hidden while
            // playing.
            assertTrue(all(stage, Labeled.class).stream().noneMatch(Node::isVisible));
        });
    }

    @Test
    void settingsButtonShowsSoundSlider() throws Exception {
        play(stage -> {
            press(stage, "EINSTELLUNGEN");
            assertMenu(stage, false);
            assertTrue(find(stage, Label.class, "EINSTELLUNGEN").isVisible());
            assertTrue(find(stage, Label.class, "SOUND").isVisible());
            assertTrue(all(stage, Slider.class).get(0).isVisible());
        });
    }

    @Test
    void highscoresButtonShowsHighscoreScreen() throws Exception {
        play(stage -> {
            press(stage, "HIGHSCORES");
            assertMenu(stage, false);
            assertTrue(find(stage, Label.class, "HIGHSCORES").isVisible());
            assertTrue(find(stage, Button.class, "ZURÜCK").isVisible());
        });
    }

    @Test
    void backButtonReturnsToMainMenu() throws Exception {
        play(stage -> {
            // Both screens are checked on the same stage, so the second pass also shows that the
            // menu still works after one return.
            for (String screen : new String[] {"START", "EINSTELLUNGEN"}) {
                press(stage, screen);
                press(stage, "ZURÜCK");
                assertTrue(find(stage, Label.class, "HAPPY BIRD").isVisible());
                assertMenu(stage, true);
                assertFalse(find(stage, Button.class, "ZURÜCK").isVisible());
                assertFalse(find(stage, Button.class, "SPIEL STARTEN").isVisible());
                assertTrue(all(stage, TextField.class).stream().noneMatch(Node::isVisible));
                assertFalse(find(stage, Label.class, "SOUND").isVisible());
                // get(0) assumes at least one slider exists; an empty list would throw
                // IndexOutOfBoundsException.
                assertFalse(all(stage, Slider.class).get(0).isVisible());
            }
        });
    }
}
