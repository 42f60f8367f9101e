/*
 * Shows the Pintail comparison plot of observed and expected percent difference along the gene,
 * with an HTML legend below it. It offers viewing, printing and saving of the plot through three
 * actions, which are shared by a popup menu and by outside callers through the accessors. The
 * constructor sets up the axes, key and axis renderer once. Each call to update stores the four
 * coordinate collections, hands them with matching line formatters to the Graph, plots them,
 * rewrites the legend and enables the actions, which stay disabled until the first update. Saving
 * goes through GraphFileChooser, which asks before overwriting, then writes JPEG or PNG through
 * ImageIO, or PostScript through a stream print service. Printing and PostScript output both end
 * in printToService, which sends the Graph as a Printable document.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import kea.io.JpegFileFilter;
import kea.io.KeaFileFilter;
import kea.io.PngFileFilter;
import kea.io.PostScriptFileFilter;
import kea.programs.ProgramInfo;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.AxisFactory;
import kea.programs.plot.AxisType;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.DefaultAxisRenderer;
import kea.programs.plot.DefaultPlotLineFormatter;
import kea.programs.plot.Graph;
import kea.programs.plot.LineStyle;
import kea.programs.plot.PlotLineFormatter;
import kea.programs.plot.PlotStyle;
import kea.programs.plot.ScaleType;
import kea.programs.plot.TickLocation;
import kea.util.FileIO;

/**
 * GraphPanel displays the graphical map produced by Pintail.
 * It:
 * <ul>
 * <li> displays user messages (Figure 1.) and information about the run length of the sequences
 * <li> lets the user save the graph as a graphics file
 * <li> lets the user print the graph
 * </ul>
 */
public class GraphPanel extends JPanel implements Constants
{
    //-----------------------------------------------------------------
    // Instance data
    //-----------------------------------------------------------------

    // Figure legend text attributes
    private final JTextPane _figureLegend = new JTextPane();

    // Actions
    private final Action _saveGraphAction = new SaveGraphAction();
    /**
     * The same action objects go into the popup menu and out through the accessors, so enabling or
     * disabling one changes every place it is shown.
     */
    private final Action _printGraphAction = new PrintGraphAction();
    private final Action _showDataAction = new ShowDataAction();

    // Popup menu
    private final JPopupMenu _graphPopupMenu = new JPopupMenu();

    // Graph
    private final Graph _graph = new Graph();

    // Dialogs
    private final JFrame _owner;

    // Data shown in the results table
    private CoordinateCollection _scoresCoordinateCollection;
    /**
     * These stay null until the first update. ShowDataAction passes them on, which is why the
     * actions start disabled.
     */
    private CoordinateCollection _expectedScoresCoordinateCollection;
    private CoordinateCollection _expectedScoresLowCoordinateCollection;
    private CoordinateCollection _expectedScoresHighCoordinateCollection;

    // Output filename
    private File _graphFile;
    
    // Whether to show the figure legend title
    private final boolean _showFigureLegendTitle;

    //=================================================================
    // GUI lifecycle : construction, initialisation, layout, rendering
    //=================================================================

    public GraphPanel( JFrame owner, int baseWindow, int movingBases )
    {
        // Delegates with the legend title shown by default.
        this( owner, baseWindow, movingBases, true /* showFigureLegendTitle */ );
    }
    
    public GraphPanel( JFrame owner, int baseWindow, int movingBases, boolean showFigureLegendTitle )
    {
    super();
    // This must be set before initialise, because initialise calls updateFigureLegend, which reads
    // this flag.
    _showFigureLegendTitle = showFigureLegendTitle;
        // owner dialog
    _owner = owner;
    
    // _owner is kept only as the parent window for the results table dialog.
    initialise( baseWindow, movingBases );
    }

    // Initializes the components.
    private void initialise( int baseWindow, int movingBases )
    {
        // this
        setBorder( new CompoundBorder( new EmptyBorder( 5, 20, 5, 20 ), new LineBorder( FOREGROUND_COLOUR ) ) );
        setBackground( BACKGROUND_COLOUR );
        setLayout( new BorderLayout() );

        // Figure legend text attributes
        _figureLegend.setFont( TEXT_FONT );
        _figureLegend.setForeground( FOREGROUND_COLOUR );
        _figureLegend.setEditable( false );
        // HTML content type lets updateFigureLegend use the bold title and font markup.
        _figureLegend.setContentType( "text/html" );
        add( _figureLegend, BorderLayout.SOUTH );
        // Fills the legend with zero sequence lengths until update supplies the real ones.
        updateFigureLegend( baseWindow, movingBases, 0, 0 );

        // Graph
        add( _graph, BorderLayout.CENTER );
	
	// The X axis runs 0 to 1500 with major ticks every 250, giving labels at 0, 250, …, 1500. The
	// Y axis runs 0 to 50 with ticks every yAxisIncrement (10), giving labels 0, 10, …, 50.
	_graph.setPreferredSize( new Dimension(  400, 325 ) );
	_graph.setXAxis( AxisFactory.createAxis("Base position in 16S rRNA gene", AxisType.X, 0f, (float) 1500, 250, 9, ScaleType.Linear) );
	_graph.setYAxis( AxisFactory.createAxis("Difference (%)", AxisType.Y, 0f, 50, yAxisIncrement(), 9, ScaleType.Linear) );
	_graph.setBottomMargin( 50 );
	_graph.setTopMargin( 30 );
	_graph.setXAxisLabelToBorderGap( 10 );
	_graph.setYAxisLabelToBorderGap( 25 );
	_graph.setKeyVisible(true) ;
	_graph.setKeyBorderVisible( true );
	_graph.setKeyBackground( Color.WHITE );
	_graph.setKeyForeground( Color.BLACK );
	_graph.setKeyMargin( 10 );
	_graph.setKeyFont( new Font("Dialog", Font.PLAIN, 12) );
	_graph.setKeyBorderWidth( 1 );
	_graph.setKeyBorderColor( Color.BLACK );
	_graph.setKeyOpaque( true );
	// Turning off the default key location lets update place the key itself with setKeyLocation.
	_graph.setKeyDefaultLocation( false );

	// One renderer is shared by both axes, so these settings style the X and Y axes alike.
	DefaultAxisRenderer renderer = new DefaultAxisRenderer();		
	renderer.setAxisLabelColor( Color.BLACK );
	renderer.setAxisLabelVisible( true );
	renderer.setAxisLabelFont( new Font("Dialog", Font.BOLD, 13) );
	renderer.setEndMargin((float) 0);
	renderer.setStartMargin((float) 0);
	renderer.setLineColor( Color.BLACK );
	renderer.setLineWidth( 1 );
	renderer.setMajorTickLabelColor( Color.BLACK );
	renderer.setMajorTickLabelFont( new Font("Dialog", Font.PLAIN, 12) );
	renderer.setMajorTickLabelVisible( true );
	renderer.setMajorTickLength( 10 );
	renderer.setMinorTickLength( 5 );
	renderer.setMajorTickLocation( TickLocation.Out );
	renderer.setMinorTickLocation( TickLocation.Out );
	renderer.setTickLabelDecimalPlaces( 0 );
	// The grid line colours, styles and widths are set, but the lines stay hidden while both
	// visibility flags are false.
	renderer.setMajorGridLinesVisible( false );
	renderer.setMajorGridLineColor( Color.GREEN );
	renderer.setMajorGridLineStyle( LineStyle.Dash );
	renderer.setMajorGridLineWidth( 1 );
	renderer.setMinorGridLinesVisible( false );
	renderer.setMinorGridLineColor( Color.CYAN );
	renderer.setMinorGridLineStyle( LineStyle.ShortDot );
	renderer.setMinorGridLineWidth( 1 );
	_graph.setAxisRenderer( renderer );
        
        // Actions
        _saveGraphAction.setEnabled( false );
        // The actions stay disabled until update has stored the data and plotted it. Otherwise
        // Show Data would open a table built from null collections.
        _printGraphAction.setEnabled( false );
        _showDataAction.setEnabled( false );
        
        // Popup menu
        _graphPopupMenu.add( _showDataAction );
        // Popup menu order is Show Data, Print Graph, Save Graph.
        _graphPopupMenu.add( _printGraphAction );
        _graphPopupMenu.add( _saveGraphAction );
        
        // Listeners
        _graph.addMouseListener( new GraphMouseListener() );
    }

    /**
     * Updates the graph.
     *
     * @param baseWindow
     *                size of the base window
     * @param movingBases
     *                number of bases to move at a time along the genes
     * @param queryLength
     * @param subjectLength
     * @param observedMean
     *                the observed mean
     * @param scoresCollection
     *                observed scores
     * @param expectedCollection
     *                expected scores
     * @param expectedLowCollection
     *                the expected scores minus 5%
     * @param expectedHighCollection
     *                the expected scores plus 5%
     */
    public void update( int baseWindow, int movingBases, int queryLength, int subjectLength, double observedMean, CoordinateCollection scoresCollection, CoordinateCollection expectedCollection, CoordinateCollection expectedLowCollection, CoordinateCollection expectedHighCollection )
    { 	
        // The collections are kept as references for ShowDataAction. If a caller later changes
        // them, the table shows those changes.
        _scoresCoordinateCollection = scoresCollection;
	_expectedScoresCoordinateCollection = expectedCollection;
	_expectedScoresLowCoordinateCollection = expectedLowCollection;
	_expectedScoresHighCoordinateCollection = expectedHighCollection;

        // Both this array and the formatter array below list expected, expected low, expected high
        // and observed in the same order. When a series is added or reordered, keep the two arrays
        // matched.
        _graph.getGraphModel().setCoordinateCollections( new CoordinateCollection[] 
	    { expectedCollection, expectedLowCollection, expectedHighCollection, scoresCollection } );
	
	// Observed scores are drawn as a thick red solid line. Expected is solid grey, and the low and
	// high bands are dotted light grey.
	PlotLineFormatter scoresFormatter = new DefaultPlotLineFormatter( scoresCollection );
	scoresFormatter.setLineColor( Color.RED );
	scoresFormatter.setLineStyle( LineStyle.Solid );
	scoresFormatter.setLineWidth( 2 );
	scoresFormatter.setPlotStyle( PlotStyle.Line );
	PlotLineFormatter expectedFormatter = new DefaultPlotLineFormatter( expectedCollection );
	expectedFormatter.setLineColor( Color.GRAY );
	expectedFormatter.setLineStyle( LineStyle.Solid );
	expectedFormatter.setLineWidth( 2 );
	expectedFormatter.setPlotStyle( PlotStyle.Line );
	PlotLineFormatter expectedLowFormatter = new DefaultPlotLineFormatter( expectedLowCollection );
	expectedLowFormatter.setLineColor( Color.LIGHT_GRAY );
	expectedLowFormatter.setLineStyle( LineStyle.Dot );
	expectedLowFormatter.setLineWidth( 2 );
	expectedLowFormatter.setPlotStyle( PlotStyle.Line );
	PlotLineFormatter expectedHighFormatter = new DefaultPlotLineFormatter( expectedHighCollection );
	expectedHighFormatter.setLineColor( Color.LIGHT_GRAY );
	expectedHighFormatter.setLineStyle( LineStyle.Dot );
	expectedHighFormatter.setLineWidth( 2 );
	expectedHighFormatter.setPlotStyle( PlotStyle.Line );
	_graph.getCoordinateCollectionRenderer().setPlotLineFormatters( new PlotLineFormatter[] 
	    { expectedFormatter, expectedLowFormatter, expectedHighFormatter, scoresFormatter } );
	
	// Key position depends on the observed mean
	if ( observedMean > 40 ) {
	    // The Y axis runs from 0 to 50, so a mean above 40 puts the observed curve near the top.
	    // The key then moves from y 3 to y 170. For example, a mean of 42 uses (100, 170), and 40
	    // exactly still uses (100, 3).
	    _graph.setKeyLocation( new Point(100, 170) );
	} else {
	    _graph.setKeyLocation( new Point (100, 3) );
	}
	
	// Plotting happens only after the collections, formatters and key location are all set, so the
	// drawing uses the new configuration.
	_graph.plot();
	
        // The legend is rewritten with the real query and subject lengths, replacing the zeros
        // used at construction.
        updateFigureLegend( baseWindow, movingBases, queryLength, subjectLength );
        // Enable actions
        _saveGraphAction.setEnabled( true );
        // The actions are enabled here and by enableActionsIfDrawn. clear() does not disable them,
        // so after a clear, Show Data still shows the collections from the last update.
        _printGraphAction.setEnabled( true );
        _showDataAction.setEnabled( true );
     }

    /**
     * Enables the actions once an update has drawn a graph, and leaves them disabled before the
     * first one; a run that disabled them and drew nothing calls this to give them back.
     */
    public void enableActionsIfDrawn()
    {
        boolean drawn = _scoresCoordinateCollection != null;
        _saveGraphAction.setEnabled( drawn );
        _printGraphAction.setEnabled( drawn );
        _showDataAction.setEnabled( drawn );
    }

    /** Clears the graph display. */
    public void clear()
    {
        // This empties the plot and the legend. The stored collections and the enabled actions are
        // left unchanged.
        _graph.clear();
        _figureLegend.setText( "" );
    }

    /** Updates the Figure 1. figure legend. */
    private void updateFigureLegend( int baseWindow, int movingBases, int queryLength, int subjectLength )
    {
    	String figureTitle = "";
    	// With the flag off, the legend starts straight at the sentence and has no "Figure 1."
    	// prefix.
    	if ( _showFigureLegendTitle ) {
    		figureTitle = "<b>Figure 1.</b> ";
    	}
    	// This builds one HTML fragment. For window 300, step 25 and lengths 1500 and 1480, it
    	// reads "…between query (1500 nt) and subject (1480 nt), determined with a 300 base
    	// window, moving 25 bases at a time…".
    	_figureLegend.setText( 
    		new StringBuffer()
				.append( "<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" )
    			.append( figureTitle )
    			.append( "Variation in % difference between " )
    			.append( "query" )
    			.append( " (" )
    			.append( queryLength )
    			.append( " nt) and " )
    			.append( "subject" )
    			.append( " (" )
    			.append( subjectLength )
    			.append( " nt), determined with a " )
    			.append( baseWindow )
    			.append( " base window, " )
    			.append( "moving " )
    			.append( movingBases )
    			.append( " bases at a time along the sequences' length." )
    			.append( "</font>" )
    			.toString()
    			);
    }

    //=================================================================
    // Action accessors
    //=================================================================

    public Action getSaveGraphAction() { return _saveGraphAction; }
    public Action getPrintGraphAction() { return _printGraphAction; }
    public Action getShowDataAction() { return _showDataAction; }
    
    //=================================================================
    // Y-axis construction
    //=================================================================
    
    private int yAxisIncrement() {
	// The fixed step of 10 gives six labelled ticks on the 0–50 Y axis.
	return 10;
    }

    //=================================================================
    // Actions
    //=================================================================

    /** SaveGraphAction allows the user to save the graph. */
    private class SaveGraphAction extends AbstractAction
    {
        public SaveGraphAction()
        {
            // Icon
            ImageIcon icon = KeaIcon.SaveGraph.getImageIcon();

            // Action
            putValue( NAME, "Save Graph..." );
            putValue( SHORT_DESCRIPTION, "Saves graph image." );
            putValue( MNEMONIC_KEY, new Integer( KeyEvent.VK_G ) );
            putValue( ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK ) );
            putValue( SMALL_ICON, icon );
        }

        public void actionPerformed( ActionEvent event )
        {
            // An IOException from writing the file is reported to the user in a dialog. Any other
            // exception, including the IllegalArgumentException for an unrecognised filter, is
            // only printed as a stack trace.
            try
            {
                saveGraph();
            }
            catch ( IOException e )
            {
                JOptionPane.showMessageDialog( GraphPanel.this, "Unable to save graph to file.", "IOException Error", JOptionPane.ERROR_MESSAGE );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    /** PrintAction allows the user to print the graph. */
    private class PrintGraphAction extends AbstractAction
    {
        public PrintGraphAction()
        {
            // Icon
            ImageIcon icon = ProgramInfo.getPrintIcon();

            // Action
            putValue( NAME, "Print Graph..." );
            putValue( SHORT_DESCRIPTION, "Prints graph." );
            putValue( MNEMONIC_KEY, new Integer( KeyEvent.VK_P ) );
            putValue( ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK ) );
            putValue( SMALL_ICON, icon );
        }

        public void actionPerformed( ActionEvent event )
        {
            // Opens the print dialog, which the user can cancel. Nothing is printed unless a
            // service is chosen.
            printGraph();
        }
    }

    /** ShowDataAction allows the user to view the data. */
    private class ShowDataAction extends AbstractAction
    {
        public ShowDataAction()
        {
            // Icon
            ImageIcon icon = KeaIcon.Table.getImageIcon();

            // Action
            putValue( NAME, "Show Data" );
            putValue( SHORT_DESCRIPTION, "Displays graph data." );
            putValue( MNEMONIC_KEY, new Integer( KeyEvent.VK_D ) );
            putValue( ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK ) );
            putValue( SMALL_ICON, icon );
        }

        public void actionPerformed( ActionEvent event )
        {
            // Column headings line up with the collections that follow: observed, expected,
            // expected low and expected high. A new dialog is created on each click.
            new ResultsTableDialog( _owner, "Plotted data", "Position", "Observed", "Expected", "Expected - 5", "Expected + 5", _scoresCoordinateCollection,
                    _expectedScoresCoordinateCollection, _expectedScoresLowCoordinateCollection, _expectedScoresHighCoordinateCollection).setVisible( true );
        }
    }

    //=================================================================
    // Popup menu
    //=================================================================

    /** GraphMouseListener is a mouse listener for the graph. */
    private class GraphMouseListener extends MouseAdapter
    {
        public void mouseClicked( MouseEvent event )
        {
            // Which mouse event carries the popup trigger depends on the platform, so all three
            // handlers check it.
            if ( event.isPopupTrigger() )
                popupMenu( event );
        }

        public void mousePressed( MouseEvent event )
        {
            if ( event.isPopupTrigger() )
                popupMenu( event );
        }

        public void mouseReleased( MouseEvent event )
        {
            if ( event.isPopupTrigger() )
                popupMenu( event );
        }

        private void popupMenu( MouseEvent event )
        {
            // The menu is shown at the click point, in the graph's own coordinates.
            _graphPopupMenu.show( _graph ,event.getX(), event.getY() );
        }
    }

    //=================================================================
    // File management
    //=================================================================

    /**
     * Saves graph to a file.
     * @throws IOException
     */
    private void saveGraph() throws IOException
    {        
        // File filters
        JpegFileFilter jpegFilter = new JpegFileFilter();
        PngFileFilter pngFilter = new PngFileFilter();
        PostScriptFileFilter postScriptFilter = new PostScriptFileFilter();

        // File chooser
        GraphFileChooser fileChooser = new GraphFileChooser();
        // Removing the accept-all filter means the chosen filter is always one of the three below,
        // which the dispatch after the dialog relies on.
        fileChooser.removeChoosableFileFilter( fileChooser.getAcceptAllFileFilter() );
        fileChooser.addChoosableFileFilter( postScriptFilter );
        fileChooser.addChoosableFileFilter( jpegFilter );
        fileChooser.addChoosableFileFilter( pngFilter );
        // When a previous graph file is known, its name without the suffix is offered, so the
        // extension can follow the chosen filter.
        if ( _graphFile != null )
            fileChooser.setSelectedFile( new File(FileIO.getNameWithoutSuffix( _graphFile )) );
        fileChooser.setDialogTitle( "Save graph image" );
        // The dialog returns only after approveSelection has accepted a name. The selected file
        // read below is therefore the one it settled on.
        int userChoice = fileChooser.showSaveDialog( GraphPanel.this );

        // Process the user's selection.
        if ( userChoice == JFileChooser.APPROVE_OPTION )
        {
            // File
            File file = fileChooser.getSelectedFile();

            // Save in an image file format.
            if ( fileChooser.getFileFilter() == jpegFilter )
            {
                // Filters are compared by identity with the local instances created above. This
                // works because the chooser hands back the same objects.
                saveGraphAsJPEG( file );
            }
            else if ( fileChooser.getFileFilter() == pngFilter )
            {
                saveGraphAsPNG( file );
            }
            else if ( fileChooser.getFileFilter() == postScriptFilter )
            {
                saveGraphAsPostScript( file );
            }
            else
            {
                // Reaching this would need a filter other than the three added. The exception is
                // not an IOException, so SaveGraphAction only prints it.
                throw new IllegalArgumentException( "Could not identify correct FileFilter: " + fileChooser.getFileFilter().getDescription() );
            }
        }
    }

    /**
     * JFileChooser that overrides approveSelection to detect if the user has
     * selected a filename that matches the name of an existing file.
     */
    private class GraphFileChooser extends JFileChooser
    {
        public GraphFileChooser()
        {
            super();
        }

        public GraphFileChooser( String directoryPath )
        {
            super( directoryPath );
        }

        /**
         * The name is first passed through FileIO.ensureCorrectFileExtension for the current
         * filter. Approval happens only if okToSave agrees. If the user declines to overwrite, the
         * dialog stays open so another name can be picked.
         */
        public void approveSelection()
        {
            // Get the selected item from the file chooser.
            File file = getSelectedFile();

            // Ensure that the file has a file extension.
            file = FileIO.ensureCorrectFileExtension( file, (KeaFileFilter) getFileFilter() );

            // Check for an existing file.
            if ( okToSave( file, super.getCurrentDirectory() ) )
            {
                super.approveSelection();
                // The adjusted file is set after approval, so getSelectedFile in saveGraph returns
                // the name with its extension.
                setSelectedFile( file );
            }
        }

        /**
         * Determines if it's okay to save (overwrite) a file.  If the file already
         * exists, let the user know.
         */
        private boolean okToSave( File file, File currentDirectory )
        {
            // Only files in the current directory that the current filter accepts are checked. The
            // match is an exact, case-sensitive comparison of names.
            File[] existingFiles = currentDirectory.listFiles( (KeaFileFilter)getFileFilter() );
            for ( int i = 0; i < existingFiles.length; i++ )
            {
                String existingName = existingFiles[i].getName();
                String name = file.getName();
                if ( existingName.equals( name ) )
                {
                    // Only the first matching name matters. The user's answer decides the result.
                    return okToOverwrite( existingName );
                }
            }
            return true;
        }

        /**
         * Determines if the user wants to overwrite the specified file.
         */
        private boolean okToOverwrite( String fileName )
        {
            String message = "'" + fileName + "' already exists.  Do you want to replace it?";
            // Any answer other than Yes, including closing the dialog, counts as No.
            int choice = JOptionPane.showConfirmDialog( this, message, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );
            if ( choice == JOptionPane.YES_OPTION ) return true;
            return false;
        }
    }

    //--------------------------------------------------------------------------------------------
    // X/Y Image Save Device.
    //--------------------------------------------------------------------------------------------

    /**
     * Saves sequence graph to a JPEG file.
     * @param file the output file
     * @throws IOException 
     */
    private void saveGraphAsJPEG( File file ) throws IOException
    {
	// The Graph renders itself to an image, and ImageIO encodes it as JPEG at the chosen path.
	ImageIO.write( _graph.createImage(), "jpeg", file );
    }
    
    private void saveGraphAsPNG( File file ) throws IOException
    {
	ImageIO.write( _graph.createImage(), "png", file );
    }

    /**
     * Saves sequence graph to a PostScript file.
     * @param file the output file
     * @throws IOException 
     */
    private void saveGraphAsPostScript( File file ) throws IOException
    {
	DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;

	// This looks up factories that can turn a Printable into PostScript. The first one writes to
	// the output stream opened below.
	StreamPrintServiceFactory[] factories = 
	    StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript");
	StreamPrintServiceFactory factory = factories[0];
	FileOutputStream outstream = new FileOutputStream(file);
	try {
	PrintService psPrintService = factory.getPrintService(outstream);

	PrintRequestAttributeSet aset = null;
	
	// Passing a null attribute set sends the job with default attributes, unlike printGraph, which
	// requests landscape.
	printToService(psPrintService, aset);
	
	// The stream is closed after printToService returns. That call catches PrintException itself,
	// so a failed print still reaches this close.
	} finally {
	outstream.close();
	}
	
    }

    /**
     * Prints the graph to the printer.
     */
    private void printGraph()
    {
        // Only printers that accept a Printable document are offered.
        PrintService[] printers = PrintServiceLookup.lookupPrintServices( DocFlavor.SERVICE_FORMATTED.PRINTABLE, null );

        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add( OrientationRequested.LANDSCAPE );

        // The dialog opens at screen position 100, 100 with no default service. The user's changes
        // to settings are made in aset, which is then used for the job.
        PrintService service = ServiceUI.printDialog( null, 100, 100, printers, null, null, aset );

        // A null service means the dialog was cancelled, so nothing is printed.
        if ( service == null )
            return;

        printToService( service, aset );
    }

    private void printToService( PrintService psPrintService, PrintRequestAttributeSet aset )
    {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;

        // The SERVICE_FORMATTED.PRINTABLE flavor requires the print data to be a
        // java.awt.print.Printable, so the Graph itself is the document.
        SimpleDoc doc = new SimpleDoc( _graph, flavor, null );

        DocPrintJob job = psPrintService.createPrintJob();

        try
        {
            // Print errors are caught here and shown in a dialog, so callers never see a
            // PrintException.
            job.print( doc, aset );
        }
        catch ( PrintException e )
        {
            JOptionPane.showMessageDialog( this, "Unable to print.", "Print Error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
