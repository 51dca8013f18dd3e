package com.rennevia.hindijokes.modals;

/**
 * One story of a category, as stored in the app's database.
 */
public class StoryModel {

    private String description;

    public StoryModel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
