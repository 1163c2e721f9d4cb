/*
 * Implements a Swing dialog where the user picks a whole time of 1 to 15 hours on a slider and
 * trims a list of log rows to that span, measured from the first row. The constructor builds the
 * components, then keeps the rows and the owner frame. Pressing Unify asks Common for the current
 * whole time and stops with a message if it is zero or below the slider value. When it is larger,
 * the rows are cut and handed to the owner through setNewData, and the dialog is disposed.
 */
package me.calleRix;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class UnifyWholeTimeDialog extends JDialog
{

    /**
     * Creates new form UnifyWholeTimeDialog
     */
    public UnifyWholeTimeDialog( Frame parent, boolean modal, List< String[] > data )
    {
	super( parent, modal );
	initComponents();
	this.data = data;
	// The owner must be a LogUnifierFrame, or this cast throws ClassCastException; it is later the
	// receiver of the trimmed rows.
	this.parent = ( LogUnifierFrame ) parent;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

	jPanel1 = new JPanel();
	wholeTimeSlider = new JSlider();
	jLabel1 = new JLabel();
	unifyBtn = new JButton();

	// Closing the window without pressing Unify just disposes the dialog and leaves the owner's
	// data untouched.
	setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );

	jPanel1.setBorder( BorderFactory.createTitledBorder( "Whole Time" ) );

	wholeTimeSlider.setMajorTickSpacing( 1 );
	// The slider value is compared directly with the hour figure from Common, so its 1 to 15 range
	// is the range of allowed target spans.
	wholeTimeSlider.setMaximum( 15 );
	wholeTimeSlider.setMinimum( 1 );
	wholeTimeSlider.setMinorTickSpacing( 1 );
	wholeTimeSlider.setPaintLabels( true );
	wholeTimeSlider.setPaintTicks( true );
	wholeTimeSlider.setToolTipText( "Set Time Lapse in Minutes" );
	wholeTimeSlider.setValue( 1 );

	jLabel1.setText( "Set Whole Time By hours" );

	GroupLayout jPanel1Layout = new GroupLayout( jPanel1 );
	jPanel1.setLayout( jPanel1Layout );
	jPanel1Layout.setHorizontalGroup( jPanel1Layout.createParallelGroup( Alignment.LEADING )
		.addGroup( jPanel1Layout.createSequentialGroup().addContainerGap().addComponent( jLabel1 ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
		.addGroup( Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( wholeTimeSlider, GroupLayout.PREFERRED_SIZE, 329, GroupLayout.PREFERRED_SIZE ).addContainerGap() ) );
	jPanel1Layout.setVerticalGroup( jPanel1Layout.createParallelGroup( Alignment.LEADING ).addGroup( Alignment.TRAILING, jPanel1Layout.createSequentialGroup().addContainerGap().addComponent( jLabel1 ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( wholeTimeSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

	unifyBtn.setText( "Unify" );
	unifyBtn.addActionListener( new ActionListener()
	{
	    public void actionPerformed( ActionEvent evt )
	    {
		unifyBtnActionPerformed( evt );
	    }
	} );

	GroupLayout layout = new GroupLayout( getContentPane() );
	getContentPane().setLayout( layout );
	layout.setHorizontalGroup( layout.createParallelGroup( Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addComponent( jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addContainerGap() ).addGroup( layout.createSequentialGroup().addGap( 147, 147, 147 ).addComponent( unifyBtn, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
	layout.setVerticalGroup( layout.createParallelGroup( Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addComponent( jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( unifyBtn ).addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

	pack();
    }// </editor-fold>//GEN-END:initComponents

    private void unifyBtnActionPerformed( ActionEvent evt )
    {// GEN-FIRST:event_unifyBtnActionPerformed

	List< String[] > newData = null;

	// Every decision below rests on this total, compared against the slider value.
	double hours = Common.calculateCurrentWholeTime( data );
	System.out.println( "Current whole time = " + hours );

	// No sufficient data
	if ( hours == 0 )
	{
	    JOptionPane.showMessageDialog( this, "There is no sufficient data to calculate the Current whole time.\n Please check your log file.", "No Sufficient Data Error", JOptionPane.WARNING_MESSAGE );
	    return;

	}

	// Nothing can be done
	if ( hours < wholeTimeSlider.getValue() )
	{
	    JOptionPane.showMessageDialog( this, "The selected hour is larger than the current whole time.\n There is nothing we can do.", "Nothing Can Be Done", JOptionPane.INFORMATION_MESSAGE );
	    return;
	}

	// Do the job.
	if ( hours > wholeTimeSlider.getValue() )
	{
	    newData = unifyByDeleting( data );
	}

	if ( newData != null )
	{
	    parent.setNewData( newData );
	}

	this.dispose();
    }// GEN-LAST:event_unifyBtnActionPerformed

    // Keeps the rows that lie within the selected number of hours after the first row
    private List< String[] > unifyByDeleting( List< String[] > data )
    {

	List< String[] > newData = new ArrayList< String[] >();
	// The first row is always kept and serves as the reference time for every later row, so the
	// list must hold at least one row or get(0) throws.
	newData.add( data.get( 0 ) );

	for ( String[] row : data.subList( 1, data.size() ) )
	{
	    // Each row's first column is measured against the first row's first column, and the limit
	    // is inclusive. With the slider at 2 and rows at 0, 1, 2 and 3 hours, the first three are
	    // kept.
	    if ( Common.differenceByHour( newData.get( 0 )[ 0 ], row[ 0 ] ) <= wholeTimeSlider.getValue() )
	    {
		newData.add( row );
	    }
	    else
	    {
		// Scanning stops at the first row past the limit, so any later row is dropped even if it
		// would fall within range. The result is correct only when rows are in time order.
		break;
	    }
	}

	return newData;
    }
    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JButton unifyBtn;
    private JSlider wholeTimeSlider;
    // End of variables declaration//GEN-END:variables

    private List< String[] > data = null;
    /**
     * The owner frame is set once in the constructor and used only to pass back the trimmed rows.
     */
    private LogUnifierFrame parent = null;
}
