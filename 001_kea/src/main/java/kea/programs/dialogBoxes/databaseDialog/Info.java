package kea.programs.dialogBoxes.databaseDialog;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Repository class for assets (images etc.) used throughout the DatabaseDialog
 * system.  As all members are constants there is no need to extend this class or
 * instantiate one.
 */
public class Info {

	/** Background colour of the selection for individual database records */
	public static final Color BACKGROUND_SELECTION_COLOUR = new Color(255, 255, 153);
	
	/** Icon used on leaf nodes, viz. records */
	public static final ImageIcon RECORD_ICON = new ImageIcon(Info.class.getResource("icons/record.gif"));
	
	/** Icon used on branches/folders with all children/records selected and viewable */
	public static final ImageIcon OPEN_ALL_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/openAllSelected.gif"));

	/** Icon used on branches/folders with all children/records selected and not viewable */
	public static final ImageIcon CLOSED_ALL_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/closedAllSelected.gif"));
	
	/** Icon used on records that are not selected */
	public static final ImageIcon RECORD_NOT_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/recordNotSelected.gif"));
	
	/** Icon used on branches/folders with some selected children/records and viewable */
	public static final ImageIcon OPEN_SOME_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/openSomeSelected.gif"));
	
	/** Icon used on branches/folders with some selected children/records and not viewable */
	public static final ImageIcon CLOSED_SOME_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/closedSomeSelected.gif"));

	/** Icon used on branches/folders with no selected children/records and viewable */
	public static final ImageIcon OPEN_NONE_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/openNoneSelected.gif"));
	
	/** Icon used on branches/folders with no selected children/records and not viewable */
	public static final ImageIcon CLOSED_NONE_SELECTED_ICON = new ImageIcon(Info.class.getResource("icons/closedNoneSelected.gif"));
	
	/** Icon used to mark a 'hit' for a search */
	public static final ImageIcon RECORD_HIT_ICON = new ImageIcon(Info.class.getResource("icons/recordHit.gif"));
	
	/** Icon used to mark a 'miss' for a search */
	public static final ImageIcon RECORD_NOT_HIT_ICON = new ImageIcon(Info.class.getResource("icons/recordNotHit.gif"));

	/** Icon used to mark a record that has not been searched */
	public static final ImageIcon RECORD_NOT_RELEVANT_ICON = new ImageIcon(Info.class.getResource("icons/recordNotRelevant.gif"));
	
	/** Icon for a record with all descendants selected, none of them relevant, and closed */
	public static final ImageIcon CLOSED_ALL_SELECTED_NONE_RELEVANT_ICON = new ImageIcon(Info.class.getResource("icons/closedAllSelectedNoneRelevant.gif"));

	/** Icon for a record with all descendants selected, none of them relevant, and open */
	public static final ImageIcon OPEN_ALL_SELECTED_NONE_RELEVANT_ICON = new ImageIcon(Info.class.getResource("icons/openAllSelectedNoneRelevant.gif"));

	/** Icon for a record with some descendants selected, none of them relevant, and closed */
	public static final ImageIcon CLOSED_SOME_SELECTED_NONE_RELEVANT_ICON = new ImageIcon(Info.class.getResource("icons/closedSomeSelectedNoneRelevant.gif"));

	/** Icon for a record with some descendants selected, none of them relevant, and open */
	public static final ImageIcon OPEN_SOME_SELECTED_NONE_RELEVANT_ICON = new ImageIcon(Info.class.getResource("icons/openSomeSelectedNoneRelevant.gif"));

	/** Icon for a file-level record with descendant(s) all of which were hits.  The file is open */
	public static final ImageIcon OPEN_ALL_SELECTED_ALL_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openAllSelectedAllHit.gif"));

	/** Icon for a file-level record with descendant(s) none of which were hits.  The file is open */
	public static final ImageIcon OPEN_ALL_SELECTED_NONE_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openAllSelectedNoneHit.gif"));

	/** Icon for a file-level record with descendant(s) some, but not all, of which were hits.  The file is open */
	public static final ImageIcon OPEN_ALL_SELECTED_SOME_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openAllSelectedSomeHit.gif"));
	
	/** Icon for a file-level record with descendant(s) all of which were hits.  The file is closed */
	public static final ImageIcon CLOSED_ALL_SELECTED_ALL_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedAllSelectedAllHit.gif"));
	
	/** Icon for a file-level record with descendant(s) none of which were hits. The file is closed */
	public static final ImageIcon CLOSED_ALL_SELECTED_NONE_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedAllSelectedNoneHit.gif"));
	
	/** Icon for a file-level record with descendant(s) some, but not all, of which were hits. The file is closed */
	public static final ImageIcon CLOSED_ALL_SELECTED_SOME_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedAllSelectedSomeHit.gif"));
	
	/** Icon for a folder with some of its children selected and relevant for a search, and all of those that are selected having been hits.  The folder is open.*/
	public static final ImageIcon OPEN_SOME_SELECTED_ALL_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openSomeSelectedAllHit.gif"));
	
	/** Icon for a folder with some of its children selected and relevant for a search, and none of those that are selected having been hits.  The folder is open */
	public static final ImageIcon OPEN_SOME_SELECTED_NONE_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openSomeSelectedNoneHit.gif"));
	
	/** Icon for a folder with some of its children selected and relevant for a search, and some (but not all) of those that are selected having been hits.  The folder is open. */
	public static final ImageIcon OPEN_SOME_SELECTED_SOME_HIT_ICON = new ImageIcon(Info.class.getResource("icons/openSomeSelectedSomeHit.gif"));
	
	/** Icon for a folder with some of its children selected and relevant for a search, and all of those that are selected having been hits.  The folder is closed */
	public static final ImageIcon CLOSED_SOME_SELECTED_ALL_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedSomeSelectedAllHit.gif"));

	/** Icon for a folder with some of its children selected and relevant for a search, and none of those that are selected having been hits.  The folder is closed */
	public static final ImageIcon CLOSED_SOME_SELECTED_NONE_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedSomeSelectedNoneHit.gif"));
	
	/** Icon for a folder with some of its children selected and relevant for a search, and some (but not all) of those that are selected having been hits.  The folder is closed */
	public static final ImageIcon CLOSED_SOME_SELECTED_SOME_HIT_ICON = new ImageIcon(Info.class.getResource("icons/closedSomeSelectedSomeHit.gif"));

	/** Icon that indicates a record has been marked to be visible in the root table. */
	public static final ImageIcon ROOT_VISIBLE_ICON = new ImageIcon(Info.class.getResource("icons/rootVisible.gif"));

	/** Icon that indicates a record has been designated for the notepad */
	public static final ImageIcon NOTEPAD_ICON = new ImageIcon(Info.class.getResource("icons/notepad.gif"));

	private Info() {}
}
