/*
 * Builds one JavaFX window in which the main menu, the start form, the settings screen, the
 * highscore screen and the first game frame all share a single Pane. Screens are switched by
 * toggling visibility, not by swapping scenes. start creates every control up front, places each
 * one at absolute pixel coordinates and hides whatever the main menu does not show. It then wires
 * button handlers that show and hide whole groups. The local arrays buttons, startLabels and
 * inputFields are captured by those handlers, so loops over them are the shared state between
 * screens.
 */
package com.example.happy_bird;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.Pane;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

/**
 * Dies ist die Startklasse des Programms
 * Die Klasse erzeugt die Spieloberfläche und steuert alle Benutzerinteraktionen
 */
public class HappyBirdMain extends Application {
    /**
     * Startpunkt des Programms
     * Die Launch Methode aus Java FX wird aufgerufen und gestartet
     */
    public static void main(String[] args) {
        // launch creates the Application instance and calls start on the JavaFX application
        // thread, so every control below is built on that thread.
        launch(args);
    }


    /**
     * Baut die Oberfläche mit Menü, Einstellungen und Startbildschirm auf und zeigt das Fenster an
     * */

    @Override
    public void start (Stage stage) throws IOException {
        //Das Grundlayout ist ein Pane
        //Areale werden wie bei einer Zeichenfläche platziert
        Pane pane = new Pane ();

        //Die Sebene wird nun mit dem Grundlayout vereint und eine Breite von 800 px sowie
        //eine Höhe von 700 px festgelegt
        Scene scene = new Scene (pane, 800, 700);

        //Das Fenster erbekommt einen Namen
        stage.setTitle ("Happy Bird");

        //Die Szene wird dem Fenster zugewiesen
        stage.setScene (scene);

        //Erstellen von Grafiken
        //Der Hintergrund
        Image backgroundImage = new Image ("file:src/main/resources/com/example/happy_bird/pics/Background.png");
        //Das Hintergrundbild ohne Wiederholung und in Standardgröße
        BackgroundImage backgroundImageImg = new BackgroundImage(backgroundImage, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
        //Der V Vogel
        Image bird = new Image("file:src/main/resources/com/example/happy_bird/pics/bird.png", 50, 35, false, false);
        //Das obere Rohr
        Image upperPipe = new Image ("file:src/main/resources/com/example/happy_bird/pics/PipeOben.png", 86, 300, false, false);
        //Das untere Rohr
        Image lowerPipe = new Image ("file:src/main/resources/com/example/happy_bird/pics/PipeUnten.png", 86, 300, false, false);

        //Der Hintergrund wird dem Grundlayout zugewiesen
        Background background = new Background(backgroundImageImg);
        // All images use relative file: URLs, so they are resolved against the process working
        // directory rather than the classpath.
        pane.setBackground(background);

        //Erstellen einer Überschrift:"Happy Bird"
        Label headline = new Label ("Happy Bird");
        headline.setPrefSize(300, 75);
        // setTextAlignment only affects text that wraps onto several lines; the single-line title
        // is centred by -fx-alignment in the style below.
        headline.setTextAlignment(TextAlignment.CENTER);
        //Styling der Überschrift (JavaFX)
        headline.setStyle("-fx-background-color: #DED894; -fx-text-fill: #000000; -fx-font-size: 35px; -fx-border-width: 5px;" +
                "-fx-border-color: #543847;" +
                "-fx-font-weight: bold;" +
                "-fx-alignment: center;"+
                "-fx-background-radius: 20px;" +
                "-fx-border-radius: 15px;");
        //Positionieren der Überschrift
        headline.setLayoutX(250);
        // An X of 250 centres the 300 px wide title in the 800 px scene, since (800 - 300) / 2 =
        // 250.
        headline.setLayoutY(100);
        pane.getChildren().add(headline);

        //Erstellen der Buttons
        //Start Button
        Button startButton = new Button ("START");
        //Highscore Button
        Button highscoresButton = new Button ("HIGHSCORES");
        //Einstellung Button
        Button settingsButton = new Button ("EINSTELLUNGEN");
        //Start Game Button
        Button startGame = new Button ("SPIEL STARTEN");

        //Alle Spielbuttons in ein Array packen
        Button[] buttons = {startButton, highscoresButton, settingsButton, startGame};

        //Menü Button
        Button menuButton = new Button("ZURÜCK");
        //Styling für den Button
        menuButton.setStyle("-fx-background-color: #e86000; -fx-text-fill: #FFFFFF; -fx-font-size: 20px; -fx-border-width: 5px;" +
                "-fx-border-color: #FFFFFF;" +
                "-fx-font-weight: bold;" +
                "-fx-border-radius: 15px;" +
                "-fx-background-radius: 20px;");
        //Positionierung des Buttons
        pane.getChildren().add(menuButton);
        // The back button is positioned bottom right, 575 + 200 = 775 and 625 + 50 = 675, leaving
        // 25 px to each edge. It stays hidden on the main menu and is only shown by the screen
        // handlers.
        menuButton.setPrefSize(200, 50);
        menuButton.setLayoutX(575);
        menuButton.setLayoutY(625);
        menuButton.setVisible(false);
        // startGame belongs to the start form, not the main menu, so it must be hidden before the
        // window is shown.
        startGame.setVisible(false);

        //Erzeugung und Platzierung der Buttons in der Szene
        int yPosition = 225; // Startposition in Y-Richtung
        // Each button is 200 px wide at X 300, which centres it. The Y positions step by 100 from
        // 225, giving 225, 325, 425 and 525. startGame receives 525 here, but the start handler
        // later moves it to 520.
        for (Button button : buttons) {
            pane.getChildren().add(button);
            button.setPrefSize(200, 50);
            button.setLayoutX(300);
            button.setLayoutY(yPosition);
            yPosition += 100;

            //Styling (JavaFX)
            button.setStyle("-fx-background-color: #e86000; -fx-text-fill: #FFFFFF; -fx-font-size: 20px; -fx-border-width: 5px;" +
                    "-fx-border-color: #FFFFFF;" +
                    "-fx-font-weight: bold;" +
                    "-fx-border-radius: 15px;" +
                    "-fx-background-radius: 20px;");
        }
        startGame.setVisible(false);

        //Erstellen der Labels
        //Labels für die Eingabe des spielenden Spielers
        Label nameLabel = new Label ("Name:");
        Label acronymLabel = new Label ("Kürzel:");
        //Labels im Array
        Label[] startLabels = {nameLabel, acronymLabel};

        //Eventhandler für den Startbutton
        startButton.setOnAction(event -> {
            headline.setText("Start");
            for (Button button : buttons) {
                button.setVisible(false);
                menuButton.setVisible(true);
            }
        });
        //Erzeugung und Platzierung der Labels
        int yPositionStartLabels = 225; // Startposition in Y-Richtung
        // Labels sit at Y 225 and 375, 150 px apart. They stay hidden until the start screen shows
        // them.
        for (Label label : startLabels) {
            label.setPrefSize(250, 50);
            label.setStyle("-fx-background-color: #DED894; -fx-text-fill: #000000; -fx-font-size: 20px; -fx-border-width: 5px;" +
                    "-fx-border-color: #543847;" +
                    "-fx-font-weight: bold;" +
                    "-fx-alignment: center;"+
                    "-fx-background-radius: 20px;" +
                    "-fx-border-radius: 15px;");
            label.setLayoutX(275);
            label.setLayoutY(yPositionStartLabels);
            yPositionStartLabels += 150;// Nächste Label-Position
            pane.getChildren().add(label);
            label.setVisible(false);
        }

        //Erstellung der Eingabefelder für die Labels
        TextField name = new TextField();
        TextField acronym = new TextField();
        TextField[] inputFields = {name, acronym};

        // Fields start at 290 so each one sits 65 px under its label, for example 225 + 50 label
        // height + 15 gap = 290, then 440 under the label at 375.
        int yPositionInputFields = 290; // Startposition in Y-Richtung
        for (TextField feld : inputFields) {
            feld.setPrefSize(250, 50);
            feld.setStyle("-fx-font-size: 20px;" +
                    "-fx-font-weight: bold;");
            feld.setLayoutX(275);
            feld.setLayoutY(yPositionInputFields);
            yPositionInputFields += 150;
            pane.getChildren().add(feld);
            feld.setVisible(false);
        }
        //Eventhandler für den Startbutton, ersetzt den vorherigen
        startButton.setOnAction(event -> {
            headline.setText("Start");
            for (Button button : buttons) {
                button.setVisible(false);
            }
            // Placing startGame at 520 leaves 30 px below the second field, which ends at 440 + 50
            // = 490.
            startGame.setVisible(true);
            menuButton.setVisible(true);
            startGame.setLayoutY(520);

            // Only the start screen reveals the form, so these loops and the matching hiding loops
            // in the game and back handlers must cover the same arrays.
            for (TextField feld : inputFields) {
                feld.setVisible(true);
            }
            for (Label label : startLabels) {
                label.setVisible(true);
            }
        });

        //Methode für den Start des Spiels
        startGame.setOnAction(event -> {
            // The form, its buttons and the title are all hidden before the game graphics are
            // added, so only the background and the new images remain visible.
            for (TextField feld : inputFields) {
                feld.setVisible(false);
            }
            for (Label label : startLabels) {
                label.setVisible(false);
            }

            startGame.setVisible(false);
            menuButton.setVisible(false);
            headline.setVisible(false);

            // The bird is 50 × 35 px, scaled without keeping its ratio, and sits at (50, 325). Its
            // top and bottom edges are 325 and 360, which places it inside the opening between the
            // pipes. New ImageView nodes are added to the pane on each click.
            ImageView birdView = new ImageView(bird);
            pane.getChildren().add(birdView);
            birdView.setLayoutY(325);
            birdView.setLayoutX(50);

            // The upper pipe spans Y 0 to 300 at X 400. The lower pipe starts at 430 and is 300 px
            // tall, so the gap between them is 430 - 300 = 130 px. The lower pipe reaches 730, 30
            // px past the bottom of the 700 px scene.
            ImageView upperPipeView = new ImageView(upperPipe);
            pane.getChildren().add(upperPipeView);
            upperPipeView.setLayoutX(400);
            upperPipeView.setLayoutY(0);

            ImageView lowerPipeView = new ImageView(lowerPipe);
            pane.getChildren().add(lowerPipeView);
            lowerPipeView.setLayoutX(400);
            lowerPipeView.setLayoutY(430);

        });

        //Anpassung für den Sound auf dem Einstellungsbildschirm
        Slider soundSlider = new Slider();
        // The slider sits at Y 295, just under the SOUND label, which ends at 225 + 55 = 280. It
        // is hidden until the settings screen shows it.
        pane.getChildren().add(soundSlider);
        soundSlider.setPrefSize(200, 5);
        soundSlider.setLayoutX(300);
        soundSlider.setLayoutY(295);
        soundSlider.setVisible(false);
        //Label für den Slider
        Label soundLabel = new Label ("SOUND");
        soundLabel.setPrefSize(200, 55);
        soundLabel.setTextAlignment(TextAlignment.CENTER);
        soundLabel.setStyle("-fx-background-color: #DED894; -fx-text-fill: #000000; -fx-font-size: 20px; -fx-border-width: 5px;" +
                "-fx-border-color: #543847;" +
                "-fx-font-weight: bold;" +
                "-fx-alignment: center;"+
                "-fx-background-radius: 20px;" +
                "-fx-border-radius: 15px;");
        soundLabel.setLayoutX(300);
        soundLabel.setLayoutY(225);
        pane.getChildren().add(soundLabel);
        soundLabel.setVisible(false);

        //Eventhandler für den Einstellungsbutton
        settingsButton.setOnAction(event -> {
            // Only the three menu buttons are hidden here because startGame is already invisible
            // whenever the main menu is on screen.
            headline.setText("EINSTELLUNGEN");
            startButton.setVisible(false);
            highscoresButton.setVisible(false);
            settingsButton.setVisible(false);
            menuButton.setVisible(true);
            soundSlider.setVisible(true);
            soundLabel.setVisible(true);
        });

        //Eventhandler für den Hightscore Button
        highscoresButton.setOnAction(event -> {
            // The highscore screen only changes the title and shows the back button; it reveals no
            // controls of its own.
            headline.setText("HIGHSCORES");
            startButton.setVisible(false);
            highscoresButton.setVisible(false);
            settingsButton.setVisible(false);
            menuButton.setVisible(true);

        });
        //Eventhander für den Zurück Button
        menuButton.setOnAction(event -> {
            // The back handler undoes what each screen showed: the three menu buttons return, and
            // the slider, the sound label, startGame and the form are hidden. The title is reset
            // to an upper-case text, unlike the initial "Happy Bird".
            headline.setText("HAPPY BIRD");
            startButton.setVisible(true);
            highscoresButton.setVisible(true);
            settingsButton.setVisible(true);
            menuButton.setVisible(false);
            soundSlider.setVisible(false);
            soundLabel.setVisible(false);
            startGame.setVisible(false);

            // Hiding the form here is needed because the start screen shows these fields and
            // labels. Without these loops they would stay visible on the main menu.
            for (TextField feld : inputFields) {
                feld.setVisible(false);
            }
            for (Label label : startLabels) {
                label.setVisible(false);
            }
        });

        //Das Fenster wird angezeigt
        stage.show();
    }
}
