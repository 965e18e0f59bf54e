/*
 * Maps each user-facing message to a key under "messages." in the plugin config and reads it
 * through the plugin singleton each time it is asked for, so no text is cached in the enum.
 */
package pw.fenrirel.survivaledit;

public enum Messages {

    NO_PERMISSION("no-permission"),
    EMPTY_SLOT("empty-slot-required"),
    COMMAND_NOT_FOUND("command-not-found"),
    PLAYERS_ONLY("players-only"),
    SELECTION_REQUIRED("selection-required"),
    PREVIOUS_SELECTION_REMOVED("selection-removed"),
    SELECTION_TOO_BIG("selection-size-too-large"),
    VALID_MATERIAL_REQUIRED("material-invalid"),
    NOT_ENOUGH_ITEMS("not-enough-items"),
    NO_VALID_BLOCKS("no-valid-blocks"),
    SETTING_BLOCKS("setting-blocks"),
    RADIUS_REQUIRED("radius-required"),
    HEIGHT_REQUIRED("height-required"),
    INVALID_ARGUMENTS("invalid-args"),
    TASK_ALREADY_RUNNING("task-running-already"),
    WAND("wand"),
    FIRST_POSITION_WITHOUT("positions.first.without"),
    FIRST_POSITION_WITH("positions.first.with"),
    SECOND_POSITION_WITHOUT("positions.second.without"),
    SECOND_POSITION_WITH("positions.second.with"),
    INVENTORY_MODIFICATION_PREVENTION("inv-modify"),
    BLOCKED_USE("blocked-use");

    private String path;

    private Messages(String path){
        this.path = path;
    }

    /**
     * Builds the full path by prefixing "messages.", so SELECTION_TOO_BIG reads
     * messages.selection-size-too-large. It needs SEdit.getInstance() to be set, so it only works
     * once onEnable has assigned the instance.
     */
    public String getMessage(){
        return SEdit.getInstance().getConfig().getString("messages." + path);
    }

}
