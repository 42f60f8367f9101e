/*
 * Names a fixed catalogue of toolbar, tree-node, record and status images as shared constants, and
 * loads each one on demand from a GIF resource stored next to this class. When the class
 * initialises, each constant records only a base file name and a file type. No image is read until
 * getImageIcon or getImage is called, and each such call builds a new ImageIcon. toString turns a
 * constant into a readable label by comparing identities, and falls back to the base file name for
 * constants it does not list.
 */
package kea.programs.icons;

import java.awt.Image;

import javax.swing.ImageIcon;

import kea.io.FileType;

/**
 * Instances work like enum values. The constructor is private, so the only instances are the
 * constants declared below, and callers can compare them with == as toString does.
 */
public class KeaIcon {
    /**
     * Each string here is the resource's base name, without an extension. getImageIcon looks up
     * exactly this spelling plus a dot and the file type, so a GIF file with that exact name must
     * sit in the same package directory on the classpath. Creating a constant loads nothing, so a
     * missing file shows up only when its image is first requested.
     */
    public static final KeaIcon AnalyseDatabase = new KeaIcon("analyseDatabase");
    public static final KeaIcon Antisense = new KeaIcon("antisense");
    public static final KeaIcon ArrowDownGreen = new KeaIcon("arrowDownGreen");
    public static final KeaIcon ArrowDownHollowGray = new KeaIcon("arrowDownHollowGray");
	public static final KeaIcon ArrowDownHollowBlack = new KeaIcon("arrowDownHollowBlack");
    public static final KeaIcon Blank = new KeaIcon("blank");
    public static final KeaIcon Book = new KeaIcon("book");
    public static final KeaIcon Cancel = new KeaIcon("cancel");
    public static final KeaIcon ChooseTarget = new KeaIcon("chooseTarget");
    public static final KeaIcon Clear = new KeaIcon("clear");
    public static final KeaIcon Close = new KeaIcon("close");
	public static final KeaIcon CloseFile = new KeaIcon("closeFile");
    public static final KeaIcon ClosedAllSelected = new KeaIcon("closedAllSelected");
    public static final KeaIcon ClosedAllSelectedAllHit = new KeaIcon("closedAllSelectedAllHit");
    public static final KeaIcon ClosedAllSelectedNoneHit = new KeaIcon("closedAllSelectedNoneHit");
    public static final KeaIcon ClosedAllSelectedNoneRelevant = new KeaIcon("closedAllSelectedNoneRelevant");
    public static final KeaIcon ClosedAllSelectedSomeHit = new KeaIcon("closedAllSelectedSomeHit");
    public static final KeaIcon ClosedNoneSelected = new KeaIcon("closedNoneSelected");
    public static final KeaIcon ClosedSomeSelected = new KeaIcon("closedSomeSelected");
    /**
     * The resource looked up is the string exactly as written here, not a name derived from the
     * constant's identifier. Any rename of the image file has to match this literal character for
     * character.
     */
    public static final KeaIcon ClosedSomeSelectedAllHit = new KeaIcon("closeedSomeSelectedAllHit");
    public static final KeaIcon ClosedSomeSelectedNoneHit = new KeaIcon("closedSomeSelectedNoneHit");
    public static final KeaIcon ClosedSomeSelectedNoneRelevant = new KeaIcon("closedSomeSelectedNoneRelevant");
    public static final KeaIcon ClosedSomeSelectedSomeHit = new KeaIcon("closedSomeSelectedSomeHit");
    public static final KeaIcon Copy = new KeaIcon("copy");
    public static final KeaIcon CrossHair = new KeaIcon("crosshair");
    public static final KeaIcon Cut = new KeaIcon("cut");
    public static final KeaIcon Database = new KeaIcon("database");
	public static final KeaIcon Delete = new KeaIcon("delete");
	public static final KeaIcon Design = new KeaIcon("design");
	public static final KeaIcon EnableRecordSelection = new KeaIcon("enableRecordSelection");
    public static final KeaIcon Exit = new KeaIcon("exit");
    public static final KeaIcon Help = new KeaIcon("help");
    public static final KeaIcon InvestigateSequence = new KeaIcon("investigateSequence");
    /**
     * The base name need not follow the constant's name. Here LargeProgramIcon resolves to
     * "iconLarge", and getFilename returns "iconLarge" rather than anything built from the
     * identifier.
     */
    public static final KeaIcon LargeProgramIcon = new KeaIcon("iconLarge");
    public static final KeaIcon SmallProgramIcon = new KeaIcon("iconSmall");
    public static final KeaIcon MagnifyingGlass = new KeaIcon("magnifyingGlass");
    public static final KeaIcon New = new KeaIcon("new");
    public static final KeaIcon Notepad = new KeaIcon("notepad");
    public static final KeaIcon Ok = new KeaIcon("ok");
	/**
	 * Oligo maps to the base name "oligo2". toString has no branch for Oligo, so its label is this
	 * raw base name.
	 */
	public static final KeaIcon Oligo = new KeaIcon("oligo2");
	public static final KeaIcon OligoRed = new KeaIcon("oligoRed");
	public static final KeaIcon OligoYellow = new KeaIcon("oligoYellow");
	public static final KeaIcon OligoGreen = new KeaIcon("oligoGreen");
	public static final KeaIcon OneBlack = new KeaIcon("oneBlack");
	public static final KeaIcon OneBlue = new KeaIcon("oneBlue");
	public static final KeaIcon OneRed = new KeaIcon("oneRed");
    public static final KeaIcon Open = new KeaIcon("open");
    public static final KeaIcon OpenAllSelected = new KeaIcon("openAllSelected");
    public static final KeaIcon OpenAllSelectedAllHit = new KeaIcon("openAllSelectedAllHit");
    public static final KeaIcon OpenAllSelectedNoneHit = new KeaIcon("openAllSelectedNoneHit");
    public static final KeaIcon OpenAllSelectedNoneRelevant = new KeaIcon("openAllSelectedNoneRelevant");
    public static final KeaIcon OpenAllSelectedSomeHit = new KeaIcon("openAllSelectedSomeHit");
	public static final KeaIcon OpenDatabaseFile = new KeaIcon("openDatabaseFile");
    public static final KeaIcon OpenNoneSelected = new KeaIcon("openNoneSelected");
	public static final KeaIcon OpenOligoFile = new KeaIcon("openOligoFile");
    public static final KeaIcon OpenSomeSelected = new KeaIcon("openSomeSelected");
    public static final KeaIcon OpenSomeSelectedAllHit = new KeaIcon("openSomeSelectedAllHit");
    public static final KeaIcon OpenSomeSelectedNoneHit = new KeaIcon("openSomeSelectedNoneHit");
    public static final KeaIcon OpenSomeSelectedNoneRelevant = new KeaIcon("openSomeSelectedNoneRelevant");
    public static final KeaIcon OpenSomeSelectedSomeHit = new KeaIcon("openSomeSelectedSomeHit");
    public static final KeaIcon PartiallySelectedTarget = new KeaIcon("partiallySelectedTarget");
    public static final KeaIcon PartialTarget = new KeaIcon("partialTarget");
    public static final KeaIcon Paste = new KeaIcon("paste");
    public static final KeaIcon Print = new KeaIcon("print");
    public static final KeaIcon ProcessDatabase = new KeaIcon("processDatabase");
    public static final KeaIcon Record = new KeaIcon("record");
	public static final KeaIcon RecordDeleted = new KeaIcon("recordDeleted");
    public static final KeaIcon RecordHit = new KeaIcon("recordHit");
    public static final KeaIcon RecordNotHit = new KeaIcon("recordNotHit");
    public static final KeaIcon RecordNotRelevant = new KeaIcon("recordNotRelevant");
    public static final KeaIcon RecordNotSelected = new KeaIcon("recordNotSelected");
    public static final KeaIcon RecordSelected = new KeaIcon("recordSelected");
    public static final KeaIcon RedArrowDown = new KeaIcon("redArrowDown");
    public static final KeaIcon RedArrowLeft = new KeaIcon("redArrowLeft");
    public static final KeaIcon RedArrowRight = new KeaIcon("redArrowRight");
    public static final KeaIcon RedArrowUp = new KeaIcon("redArrowUp");
    public static final KeaIcon RedExplanationMark = new KeaIcon("redExplanationMark");
    public static final KeaIcon Redo = new KeaIcon("redo");
    public static final KeaIcon RedQuestionMark = new KeaIcon("redQuestionMark");
    public static final KeaIcon Reset = new KeaIcon("reset");
    public static final KeaIcon Save = new KeaIcon("save");
	public static final KeaIcon SaveGraph = new KeaIcon("saveGraph");
    public static final KeaIcon Search = new KeaIcon("search");
    public static final KeaIcon Sense = new KeaIcon("sense");
    public static final KeaIcon ShowToolTips = new KeaIcon("showToolTips");
    public static final KeaIcon Table = new KeaIcon("table");
    public static final KeaIcon Target = new KeaIcon("target");
	public static final KeaIcon TargetCancelled = new KeaIcon("targetCancelled");
    public static final KeaIcon TargetClosedAllSelected = new KeaIcon("targetClosedAllSelected");
    public static final KeaIcon TargetClosedAllSelectedAllHit = new KeaIcon("targetClosedAllSelectedAllHit");
    public static final KeaIcon TargetClosedAllSelectedNoneHit = new KeaIcon("targetClosedAllSelectedNoneHit");
    public static final KeaIcon TargetClosedAllSelectedNoneRelevant = new KeaIcon("targetClosedAllSelectedNoneRelevant");
    public static final KeaIcon TargetClosedAllSelectedSomeHit = new KeaIcon("targetClosedAllSelectedSomeHit");
    public static final KeaIcon TargetClosedSomeSelected = new KeaIcon("targetClosedSomeSelected");
    public static final KeaIcon TargetClosedSomeSelectedAllHit = new KeaIcon("targetClosedSomeSelectedAllHit");
    public static final KeaIcon TargetClosedSomeSelectedNoneHit = new KeaIcon("targetClosedSomeSelectedNoneHit");
    public static final KeaIcon TargetClosedSomeSelectedNoneRelevant = new KeaIcon("targetClosedSomeSelectedNoneRelevant");
    public static final KeaIcon TargetClosedSomeSelectedSomeHit = new KeaIcon("targetClosedSomeSelectedSomeHit");
    public static final KeaIcon TargetOpenAllSelected = new KeaIcon("targetOpenAllSelected");
    public static final KeaIcon TargetOpenAllSelectedAllHit = new KeaIcon("targetOpenAllSelectedAllHit");
    public static final KeaIcon TargetOpenAllSelectedNoneHit = new KeaIcon("targetOpenAllSelectedNoneHit");
    public static final KeaIcon TargetOpenAllSelectedNoneRelevant = new KeaIcon("targetOpenAllSelectedNoneRelevant");
    public static final KeaIcon TargetOpenAllSelectedSomeHit = new KeaIcon("targetOpenAllSelectedSomeHit");
    public static final KeaIcon TargetOpenSomeSelected = new KeaIcon("targetOpenSomeSelected");
    public static final KeaIcon TargetOpenSomeSelectedAllHit = new KeaIcon("targetOpenSomeSelectedAllHit");
    public static final KeaIcon TargetOpenSomeSelectedNoneHit = new KeaIcon("targetOpenSomeSelectedNoneHit");
    public static final KeaIcon TargetOpenSomeSelectedNoneRelevant = new KeaIcon("targetOpenSomeSelectedNoneRelevant");
    public static final KeaIcon TargetOpenSomeSelectedSomeHit = new KeaIcon("targetOpenSomeSelectedSomeHit");
    public static final KeaIcon TargetRecord = new KeaIcon("targetRecord");
    public static final KeaIcon TargetRecordHit = new KeaIcon("targetRecordHit");
    public static final KeaIcon TargetRecordNotHit = new KeaIcon("targetRecordNotHit");
    public static final KeaIcon TargetRecordNotRelevant = new KeaIcon("targetRecordNotRelevant");
    public static final KeaIcon TrafficLightsAmber = new KeaIcon("trafficLightsAmber");
    public static final KeaIcon TrafficLightsGreen = new KeaIcon("trafficLightsGreen");
    public static final KeaIcon TrafficLightsOff = new KeaIcon("trafficLightsOff");
    public static final KeaIcon TrafficLightsRed = new KeaIcon("trafficLightsRed");
	public static final KeaIcon TwoBlack = new KeaIcon("twoBlack");
	public static final KeaIcon TwoBlue = new KeaIcon("twoBlue");
	public static final KeaIcon TwoRed = new KeaIcon("twoRed");
    public static final KeaIcon Undo = new KeaIcon("undo");
	
	
	
	/**
	 * Base name of the image resource, without extension. getImageIcon uses it to build the lookup
	 * path, getFilename returns it unchanged, and toString uses it as the fallback label.
	 */
	private final String _name;
	/**
	 * The constructor always sets this to FileType.GIF, so every constant in this class resolves
	 * to a file ending in whatever FileType.GIF.toString() yields.
	 */
	private final FileType _fileType; 
	
	/**
	 * Keeps the set of instances closed to the static constants above, which the identity tests in
	 * toString rely on. The constructor only stores values and does no I/O, so class
	 * initialisation cannot fail because an image file is missing.
	 */
	private KeaIcon(String name) {
		_name = name;
		_fileType = FileType.GIF;
	}
	
	/**
	 * Builds the name as base name, a dot, then the file type's string form, for example "undo."
	 * followed by FileType.GIF.toString() for Undo. The name has no leading slash, so
	 * Class.getResource resolves it relative to this class's package directory. If no such
	 * resource exists, getResource returns null, and that null is passed straight to the ImageIcon
	 * constructor. Nothing is cached in this class, so callers that need the icon repeatedly
	 * should keep the returned object.
	 */
	public ImageIcon getImageIcon() {
		return new ImageIcon(KeaIcon.class.getResource(_name + "." + _fileType.toString()));
	}
	
	/**
	 * Goes through getImageIcon, so it does the same resource lookup and creates a fresh ImageIcon
	 * each time before extracting its Image.
	 */
	public Image getImage() {
		return getImageIcon().getImage();
	}
	
	/**
	 * Returns only the base name, without the dot or extension. For example, Oligo gives "oligo2".
	 * Callers that need the full resource name must append the file type themselves.
	 */
	public String getFilename() {
		return _name;
	}
	
	/**
	 * Always FileType.GIF for the constants defined here, because the private constructor sets no
	 * other value.
	 */
	public FileType getFileType() {
		return _fileType;
	}
	
	/**
	 * Produces a human-readable label by testing this instance against the constants one at a time
	 * with ==. Order does not affect the result, because every constant is a distinct object and
	 * at most one test can match. Constants without a branch fall through to the final else and
	 * return their raw base name. For example, ChooseTarget gives "chooseTarget", TargetRecordHit
	 * gives "targetRecordHit", and OneBlue gives "oneBlue". Adding a constant needs no change here
	 * unless a friendlier label is wanted.
	 */
	public String toString() {
		String str;
		// Identity comparison is enough here, since the private constructor means no other KeaIcon
		// can equal a constant. A lookup walks the branches in order until one matches, so the
		// cost grows with the constant's position in the chain.
		if (this == AnalyseDatabase) str = "Analyse Database";
		else if (this == Antisense) str = "Antisense Sequence";
		else if (this == ArrowDownGreen) str = "Green Arrow (Down)";
		else if (this == ArrowDownHollowBlack) str = "Black Hollow Arrow (Down)";
		else if (this == ArrowDownHollowGray) str = "Gray Hollow Arrow (Down)";
		else if (this == Blank) str = "Blank";
		else if (this == Book) str = "Book";
		else if (this == Cancel) str = "Cancel";
		else if (this == Clear) str = "Clear";
		else if (this == Close) str = "Close";
		else if (this == ClosedAllSelected) str = "Closed Node, All Selected";
		else if (this == ClosedAllSelectedAllHit) str = "Closed Node, All Selected, All Hit";
		else if (this == ClosedAllSelectedNoneHit) str = "Closed Node, All Selected, None Hit";
		else if (this == ClosedAllSelectedNoneRelevant) str = "Closed Node, All Selected, None Relevant";
		else if (this == ClosedAllSelectedSomeHit) str = "Closed Node, All Selected, Some Hit";
		else if (this == ClosedNoneSelected) str = "Closed Node, None Selected";
		else if (this == ClosedSomeSelected) str = "Closed Node, Some Selected";
		else if (this == ClosedSomeSelectedAllHit) str = "Close Node, Some Selected, All Hit";
		else if (this == ClosedSomeSelectedNoneHit) str = "Closed Node, Some Selected, None Hit";
		else if (this == ClosedSomeSelectedNoneRelevant) str = "Closed Node, Some Selected, None Relevant";
		else if (this == ClosedSomeSelectedSomeHit) str = "Closed Node, Some Selected, Some Hit";
		else if (this == Copy) str = "Copy";
		else if (this == CrossHair) str = "Cross-hair";
		else if (this == Cut) str = "Cut";
		else if (this == Database) str = "Database";
	   else if (this == Delete) str = "Delete";
		else if (this == Exit) str = "Exit";
		else if (this == Help) str = "Help";
		else if (this == InvestigateSequence) str = "Investigate Sequence";
		else if (this == LargeProgramIcon) str = "Program Icon (Large)";
		else if (this == SmallProgramIcon) str = "Program Icon (Small)";
		else if (this == MagnifyingGlass) str = "Magnifying Glass";
		else if (this == New) str = "New";
		else if (this == Notepad) str = "Notepad";
		else if (this == Ok) str = "Ok";
		else if (this == Open) str = "Open";
		else if (this == OpenAllSelected) str = "Open Node, All Selected";
		else if (this == OpenAllSelectedAllHit) str = "Open Node, All Selected, All Hit";
		else if (this == OpenAllSelectedNoneHit) str = "Open Node, All Selected, None Hit";
		else if (this == OpenAllSelectedNoneRelevant) str = "Open Node, All Selected, None Relevant";
		else if (this == OpenAllSelectedSomeHit) str = "Open Node, All Selected, Some Hit";
		else if (this == OpenNoneSelected) str = "Open Node, None Selected";
		else if (this == OpenSomeSelected) str = "Open Node, Some Selected";
		else if (this == OpenSomeSelectedAllHit) str = "Open Node, Some Selected, All Hit";
		else if (this == OpenSomeSelectedNoneHit) str = "Open Node, Some Selected, None Hit";
		else if (this == OpenSomeSelectedNoneRelevant) str = "Open Node, Some Selected, None Relevant";
		else if (this == OpenSomeSelectedSomeHit) str = "Open Node, Some Selected, Some Hit";
		else if (this == PartialTarget) str = "Partial Target";
		else if (this == PartiallySelectedTarget) str = "Target (partially selected)";
		else if (this == Paste) str = "Paste";
		else if (this == Print) str = "Print";
		else if (this == ProcessDatabase) str = "Process Database";
		else if (this == Record) str = "Record";
		else if (this == RecordDeleted) str = "Record Deleted";
		else if (this == RecordHit) str = "Record Hit";
		else if (this == RecordNotHit) str = "Record Not Hit";
		else if (this == RecordNotRelevant) str = "Record Not Relevant";
		else if (this == RecordNotSelected) str = "Record Not Selected";
		else if (this == RecordSelected) str = "Record Selected";
		else if (this == RedArrowDown) str = "Red Arrow, Pointing Down";
		else if (this == RedArrowLeft) str = "Red Arrow, Pointing Left";
		else if (this == RedArrowRight) str = "Red Arrow, Pointing Right";
		else if (this == RedArrowUp) str = "Red Arrow, Pointing Up";
		else if (this == RedExplanationMark) str = "Red Explanation Mark";
		else if (this == Redo) str = "Redo";
		else if (this == RedQuestionMark) str = "Red Question Mark";
		else if (this == Reset) str = "Reset";
		else if (this == Save) str = "Save";
		else if (this == SaveGraph) str = "Save Graph";
		else if (this == Search) str = "Search";
		else if (this == Sense) str = "Sense Sequence";
		else if (this == ShowToolTips) str = "Show Tool Tips";
		else if (this == Table) str = "Table";
		else if (this == Target) str = "Target";
		else if (this == TargetClosedAllSelected) str = "Target Closed All Selected";
		else if (this == TargetClosedAllSelectedAllHit) str = "Target Closed All Selected All Hit";
		else if (this == TargetClosedAllSelectedNoneHit) str = "Target Closed All Selected None Hit";
		else if (this == TargetClosedAllSelectedNoneRelevant) str = "Target Closed All Selected None Relevant";
		else if (this == TargetClosedAllSelectedSomeHit) str = "Target Closed All Selected Some Hit";
		else if (this == TargetClosedSomeSelectedNoneRelevant) str = "Target Closed Some Selected None Relevant";
		else if (this == TargetOpenAllSelected) str = "Target Open All Selected";
		else if (this == TargetOpenAllSelectedAllHit) str = "Target Open All Selected All Hit";
		else if (this == TargetOpenAllSelectedNoneHit) str = "Target Open All Selected None Hit";
		else if (this == TargetOpenAllSelectedNoneRelevant) str = "Target Open All Selected None Relevant";
		else if (this == TargetOpenAllSelectedSomeHit) str = "Target Open All Selected Some Hit";
		else if (this == TargetRecord) str = "Target Record";
		else if (this == TargetRecordNotHit) str = "Target Record Not Hit";
		else if (this == TargetRecordNotRelevant) str = "Target Record Not Relevant";
		else if (this == TrafficLightsAmber) str = "Traffic Lights Set To Amber";
		else if (this == TrafficLightsGreen) str = "Traffic Lights Set To Green";
		else if (this == TrafficLightsOff) str = "Traffic Lights Set To Off";
		else if (this == TrafficLightsRed) str = "Traffic Lights Set To Red";
		else if (this == Undo) str = "Undo";
		else str = _name;
		// str is assigned on every path, either by one of the branches or by the fallback to
		// _name, so it is never left unset. A label is null only if the matching constant was
		// created with a null name, which none of the constants here are.
		return str;
	}

}
