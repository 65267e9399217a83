/*
 * Holds one dispatch record persisted by ObjectBox, keyed by the public long ID, with driver,
 * vehicle, route, weight and status details kept as strings.
 */
package com.evveza.ibuy.Models;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Dispatch {
 @Id
 public long ID;
 public String DriverName;
 public String DriverNRC;
 public String TrailerPlateNum;
 public String  HorsePlateNum;
 public String  Transporter;
 public String  DispatchType;
 public String  MaterialType;
 public String  From;
 public String  To;
 public String  TruckWeight;
 public String  Status;
 public String  CreatedBy;
 public String  CreatedDate;
 public String  UpdatedDate;
 public String  action;
}
